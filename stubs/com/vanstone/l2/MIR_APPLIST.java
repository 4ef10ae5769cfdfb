// Stand-in for the kernel struct MIR_APPLIST of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** MIR application entry. */
public class MIR_APPLIST {
    public byte AidLen;
    public byte[] AID = new byte[17];
    public byte[] Version = new byte[2];
    public byte KernelID;
    public byte KernelConfig;
    public byte NoCVMLimitCheck;
    public int NoCVMLimit;
    public byte FloorLimitCheck;
    public int FloorLimit;
    public byte CLCDCVMTransLimitCheck;
    public int CLCDCVM_TransLimit;
    public byte CLNOCDCVMTransLimitCheck;
    public int CLNOCDCVM_TransLimit;
    public byte[] TACDefault = new byte[5];
    public byte[] TACDenial = new byte[5];
    public byte[] TACOnline = new byte[5];
}
