// Stand-in for the kernel struct EMV_TERM_PARAM of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** Contact EMV kernel parameters. */
public class EMV_TERM_PARAM {
    public byte[] Capability = new byte[3];
    public byte[] ExCapability = new byte[5];
    public byte GetDataPIN;
    public byte SupportPSESel;
}
