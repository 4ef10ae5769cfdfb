package ru.quaralix.paygate.gateoperations;

import android.util.Log;

import org.ixvezo.lan4gate.ICommunicationCallback;
import org.ixvezo.lan4gate.Lan4Gate;

/**
 * Receives link and session state changes from the gate. Each one is only logged under IXVEZO-TEST
 * and is not passed on to the wrapper.
 */
class CommunicationListener implements ICommunicationCallback {
    private Lan4GateWrapper mParent;

    public CommunicationListener(Lan4GateWrapper parent) {
        mParent = parent;
    }

    @Override
    public void communicationStarted(Lan4Gate gate) {
        Log.d("IXVEZO-TEST","communicationStarted");
    }

    @Override
    public void communicationStopped(Lan4Gate gate) {
        Log.d("IXVEZO-TEST","communicationStopped");
    }

    @Override
    public void connected(Lan4Gate gate) {
        Log.d("IXVEZO-TEST","connected");
    }

    @Override
    public void disconnected(Lan4Gate gate) {
        Log.d("IXVEZO-TEST","disconnected");
    }

}
