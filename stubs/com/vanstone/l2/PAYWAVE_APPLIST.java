// Stand-in for the kernel struct PAYWAVE_APPLIST of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** PayWave application entry. */
public class PAYWAVE_APPLIST {
    public byte AidLen;
    public byte[] AID = new byte[17];
    public byte ApplicationId;
    public byte SelFlag;
    public byte bStatusCheck;
    public byte bZeroAmtCheck;
    public byte ZeroAmtCheckOpt;
    public byte bTransLimitCheck;
    public byte bCVMLimitCheck;
    public byte bFloorLimitCheck;
    public byte bHasFloorLimit;
    public int TransLimit;
    public int CVMLimit;
    public int FloorLimit;
    public int TermFloorLimit;
}
