// Stand-in for the kernel struct AMEX_TERM_PARAM of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** ExpressPay kernel parameters. */
public class AMEX_TERM_PARAM {
    public byte ClCapbilities;
    public byte[] EnhancedClCapbilities = new byte[4];
    public byte[] TermCapability = new byte[3];
    public byte ForceOnline;
    public AMEX_DYN_LIMIT DynDefultLimt = new AMEX_DYN_LIMIT();
}
