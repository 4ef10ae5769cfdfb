package org.ixvezo.lan4gate.Messages.Notification;

/**
 * A notification of the terminal: its code, the text to show and any additional information.
 */
public interface INotification {
    NotificationsList getNotificationCode();

    void setNotificationCode(NotificationsList code);

    String getMessage();

    void setMessage(String message);

    String getAdditionalInfo();

    void setAdditionalInfo(String additionalInfo);
}
