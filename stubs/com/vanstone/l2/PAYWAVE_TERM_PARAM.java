// Stand-in for the kernel struct PAYWAVE_TERM_PARAM of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** PayWave kernel parameters. */
public class PAYWAVE_TERM_PARAM {
    public byte[] TTQ = new byte[4];
    public byte bCheckBlacklist;
    public byte bSupCDCVM;
    public byte[] Capability = new byte[3];
}
