// Stand-in for the kernel struct MIR_TERM_PARAM of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** MIR kernel parameters. */
public class MIR_TERM_PARAM {
    public byte[] TermCapability = new byte[3];
    public byte[] TPMCap = new byte[4];
    public byte ForceOnline;
}
