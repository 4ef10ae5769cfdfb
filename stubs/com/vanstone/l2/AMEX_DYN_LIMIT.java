// Stand-in for the dynamic limit set of the ExpressPay kernel of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

public class AMEX_DYN_LIMIT {
    public byte Checked;
}
