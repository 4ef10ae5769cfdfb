// Stand-in for the kernel struct MIR_OUTCOME of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** Outcome of the MIR kernel. */
public class MIR_OUTCOME {
    public byte[] OPS = new byte[8];
    public byte[] UI = new byte[22];
    public byte[] EI = new byte[6];
    public byte[] UIRS = new byte[22];
}
