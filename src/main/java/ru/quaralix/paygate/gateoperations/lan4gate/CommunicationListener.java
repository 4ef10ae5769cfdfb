/*
 * Forwards connection events from the lan4gate library to the Lan4GateWorker that owns this
 * listener. connected sets the parent's connected flag to true, while disconnected and
 * communicationStopped set it to false.
 */
package ru.quaralix.paygate.gateoperations.lan4gate;

import org.ixvezo.lan4gate.Callbacks.ICommunicationCallback;
import org.ixvezo.lan4gate.ILan4Gate;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

class CommunicationListener implements ICommunicationCallback
{
    /**
     * The worker whose connected flag these callbacks update.
     */
    private Lan4GateWorker mParent;

    public CommunicationListener(Lan4GateWorker parent)
    {
        mParent = parent;
    }

    @Override
    public void communicationStarted(ILan4Gate lan4Gate)
    {
        // Only logs: starting communication does not mark the worker connected; that waits for
        // connected().
        QuaralixLogger.writeLogMessage("CommunicationListener communicationStarted");
    }

    @Override
    public void communicationStopped(ILan4Gate lan4Gate)
    {
        QuaralixLogger.writeLogMessage("CommunicationListener communicationStopped");
        mParent.setConnected(false);
    }

    @Override
    public void connected(ILan4Gate lan4Gate)
    {
        QuaralixLogger.writeLogMessage("CommunicationListener connected");
        mParent.setConnected(true);
    }

    @Override
    public void disconnected(ILan4Gate lan4Gate)
    {
        QuaralixLogger.writeLogMessage("CommunicationListener disconnected");
        mParent.setConnected(false);
    }
}
