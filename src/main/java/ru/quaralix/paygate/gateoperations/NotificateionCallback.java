package ru.quaralix.paygate.gateoperations;

import android.util.Log;

import org.ixvezo.lan4gate.INotification;
import org.ixvezo.lan4gate.INotificationCallback;
import org.ixvezo.lan4gate.Lan4Gate;

/**
 * Logs the text of each notification from the gate under IXVEZO-TEST and does nothing else with
 * it.
 */
class NotificateionCallback implements INotificationCallback {
    private Lan4GateWrapper mParent;

    public NotificateionCallback(Lan4GateWrapper parent){
        mParent = parent;
    }

    @Override
    public void newNotificationMessage(INotification iNotification, Lan4Gate lan4Gate) {
        Log.d("IXVEZO-TEST",iNotification.getMessage());
    }

}
