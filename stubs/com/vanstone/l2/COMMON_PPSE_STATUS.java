// Stand-in for the kernel struct COMMON_PPSE_STATUS of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** Answer to the PPSE selection. */
public class COMMON_PPSE_STATUS {
    public int retCode;
    public byte[] SW = new byte[2];
    public byte[] FCITemplate = new byte[256];
}
