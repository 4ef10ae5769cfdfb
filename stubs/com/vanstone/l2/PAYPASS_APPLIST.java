// Stand-in for the kernel struct PAYPASS_APPLIST of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** PayPass application entry. */
public class PAYPASS_APPLIST {
    public byte AidLen;
    public byte[] AID = new byte[17];
    public byte[] Version = new byte[2];
    public byte[] uDOL = new byte[32];
    public byte KernelID;
    public byte KernelConfig;
    public byte[] MagStripeAVN = new byte[2];
    public byte[] RiskManData = new byte[9];
    public int CVMLimit;
    public int FloorLimit;
    public int TransLimitNoODCVM;
    public int TransLimitODCVM;
    public byte MagCVMCapabilityCVM;
    public byte MagCVMCapabilityNoCVM;
    public byte CVMCapabilityCVM;
    public byte CVMCapabilityNoCVM;
    public byte[] TACDefault = new byte[5];
    public byte[] TACDenial = new byte[5];
    public byte[] TACOnline = new byte[5];
}
