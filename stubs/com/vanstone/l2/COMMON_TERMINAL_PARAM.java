// Stand-in for the kernel struct COMMON_TERMINAL_PARAM of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

/** Terminal parameters shared by all kernels. */
public class COMMON_TERMINAL_PARAM {
    public byte TransType;
    public byte TerminalType;
    public byte TransCurrExp;
    public byte ReferCurrExp;
    public byte[] MerchName = new byte[256];
    public byte[] MerchId = new byte[15];
    public byte[] TermId = new byte[8];
    public byte[] MerchCateCode = new byte[2];
    public byte[] CountryCode = new byte[2];
    public byte[] TransCurrCode = new byte[2];
    public byte[] ReferCurrCode = new byte[2];
}
