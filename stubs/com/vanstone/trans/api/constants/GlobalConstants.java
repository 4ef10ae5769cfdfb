// Stand-in for the GlobalConstants of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api.constants;

public class GlobalConstants {
    public static String CurAppDir = "";
}
