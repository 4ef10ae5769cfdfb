/*
 * Receives notification messages from the lan4gate library, logs the text, additional info and
 * code, and passes each one to its Lan4GateWorker's processNotification.
 */
package ru.quaralix.paygate.gateoperations.lan4gate;

import org.ixvezo.lan4gate.Callbacks.INotificationCallback;
import org.ixvezo.lan4gate.ILan4Gate;
import org.ixvezo.lan4gate.Messages.Notification.INotification;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

class NotificationCallback implements INotificationCallback
{
    private Lan4GateWorker mParent;
    public NotificationCallback(Lan4GateWorker parent)
    {
        mParent = parent;
    }

    @Override
    public void newNotificationMessage(INotification notification, ILan4Gate lan4Gate)
    {
        QuaralixLogger.writeLogMessage("NotificationCallback.newNotificationMessage " + notification.getMessage());
        QuaralixLogger.writeLogMessage("NotificationCallback.getAdditionalInfo " + notification.getAdditionalInfo());
        QuaralixLogger.writeLogMessage("NotificationCallback.getNotificationCode " + String.valueOf(notification.getNotificationCode()));
        // Forwarded only after logging; a notification whose getters throw never reaches the
        // worker.
        mParent.processNotification(notification);
    }
}
