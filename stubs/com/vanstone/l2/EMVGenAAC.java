// Stand-in for the AAC generation of the contact kernel of the Vanstone A90 device SDK (EMV level 2 kernels; the real ones run on the terminal only).
// Plain stand-in: holds the called members; no kernel work.
package com.vanstone.l2;

public class EMVGenAAC {

    public static int GenAAC_Api() {
        return 0;
    }
}
