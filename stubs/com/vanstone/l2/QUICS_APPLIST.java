// Stand-in for the kernel struct QUICS_APPLIST of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** qUICS (QuickPass) application entry. */
public class QUICS_APPLIST {
    public byte AidLen;
    public byte[] AID = new byte[17];
    public byte ApplicationId;
    public byte[] Version = new byte[2];
    public byte bHasFloorLimit;
    public int TransLimit;
    public int CVMLimit;
    public int FloorLimit;
    public int TermFloorLimit;
}
