/*
 * Holds one notification from the terminal: its code, its message text and its additional
 * information, filled through the setters.
 */
package org.ixvezo.lan4gate.Implementation.Messages.Notification;

import org.ixvezo.lan4gate.Messages.Notification.INotification;
import org.ixvezo.lan4gate.Messages.Notification.NotificationsList;

/**
 * Plain holder; a new notification has no code and empty texts.
 */
public class Notification implements INotification {
    /**
     * Null until a code is set; the texts start empty rather than null, but the setters store null
     * if given it.
     */
    private NotificationsList mCode = null;
    private String mMessage = "";
    private String mAdditionalInfo = "";

    @Override
    public NotificationsList getNotificationCode() {
        return mCode;
    }

    @Override
    public void setNotificationCode(NotificationsList code) {
        mCode = code;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @Override
    public void setMessage(String message) {
        mMessage = message;
    }

    @Override
    public String getAdditionalInfo() {
        return mAdditionalInfo;
    }

    @Override
    public void setAdditionalInfo(String additionalInfo) {
        mAdditionalInfo = additionalInfo;
    }
}
