// Stand-in for the PIN entry result listener (an AIDL interface) of the Vanstone A90 device SDK.
// Plain stand-in: holds the called members; no device work.
package com.vanstone.transex.ped;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGetPinResultListenner extends IInterface {

    void onTimerOut() throws RemoteException;

    void onError(int errcode, String desc) throws RemoteException;

    void onEnter(byte[] pinBlock) throws RemoteException;

    void onClick(int keyCode) throws RemoteException;

    void onCancle() throws RemoteException;

    abstract class Stub extends Binder implements IGetPinResultListenner {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
