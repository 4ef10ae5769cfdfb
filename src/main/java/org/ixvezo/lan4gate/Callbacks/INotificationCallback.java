package org.ixvezo.lan4gate.Callbacks;

import org.ixvezo.lan4gate.ILan4Gate;
import org.ixvezo.lan4gate.Messages.Notification.INotification;

/**
 * Receives every notification the terminal sends while it works on a request.
 */
public interface INotificationCallback {
    void newNotificationMessage(INotification notification, ILan4Gate lan4Gate);
}
