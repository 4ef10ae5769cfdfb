// Stand-in for the kernel struct PAYPASS_TERM_PARAM of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** PayPass kernel parameters. */
public class PAYPASS_TERM_PARAM {
    public byte[] ExCapability = new byte[5];
    public byte CardDataInputCapability;
    public byte SecurityCapability;
    public byte[] ExpRRTCAPDU = new byte[2];
    public byte[] ExpRRTRAPDU = new byte[2];
    public byte[] MaxRRTGrace = new byte[2];
    public byte[] MinRRTGrace = new byte[2];
    public byte RRTThresholdM;
    public byte[] RRTThresholdA = new byte[2];
}
