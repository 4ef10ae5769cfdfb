// Stand-in for the SDK services client of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.appsdk.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class SdkApi {

    private static final SdkApi INSTANCE = new SdkApi();
    private final Binder pedBinder = new Binder();

    public static SdkApi getInstance() {
        return INSTANCE;
    }

    public IInterface getPedHandler() {
        return new IInterface() {
            @Override
            public IBinder asBinder() {
                return pedBinder;
            }
        };
    }
}
