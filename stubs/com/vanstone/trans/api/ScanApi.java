// Stand-in for the barcode scanner API of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

import android.os.Bundle;

import com.vanstone.appsdk.api.interfaces.IScanResult;

public class ScanApi {

    public static int ScanOpen_Api(Bundle settings, IScanResult result) {
        return 0;
    }

    public static int ScanClose_Api() {
        return 0;
    }
}
