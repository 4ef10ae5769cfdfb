/*
 * Logs errors that Lan4Gate reports: each text message or exception message is written through
 * QuaralixLogger with a prefix naming the callback that fired, and nothing is rethrown.
 */
package ru.quaralix.paygate.gateoperations.lan4gate;

import org.ixvezo.lan4gate.IErrorCallback;
import org.ixvezo.lan4gate.Lan4Gate;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class ErrorListener implements IErrorCallback {

    private Lan4GateWorker mParent;

    public ErrorListener(Lan4GateWorker parent) {
        mParent = parent;
    }
    @Override
    public void errorMessage(String msg, Lan4Gate lan4Gate) {
        QuaralixLogger.writeLogMessage("ErrorListener errorMessage " + msg);
    }

    @Override
    public void errorException(Exception e, Lan4Gate lan4Gate) {
        QuaralixLogger.writeLogMessage("ErrorListener exception " + e.getMessage());
    }
}
