// Stand-in for the scanner result callback of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.appsdk.api.interfaces;

import android.os.IInterface;

public interface IScanResult extends IInterface {

    void onScanSuccessed(String barcode);

    void onScanFailed(int code, String message);

    void onButtonClick(String name);
}
