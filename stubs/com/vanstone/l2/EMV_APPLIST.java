// Stand-in for the kernel struct EMV_APPLIST of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** Contact EMV application entry. */
public class EMV_APPLIST {
    public byte AidLen;
    public byte[] AID = new byte[17];
    public byte[] Version = new byte[2];
    public byte SelFlag;
    public byte FloorLimitCheck;
    public int FloorLimit;
    public byte[] RiskManData = new byte[9];
    public byte[] TACDefault = new byte[5];
    public byte[] TACDenial = new byte[5];
    public byte[] TACOnline = new byte[5];
}
