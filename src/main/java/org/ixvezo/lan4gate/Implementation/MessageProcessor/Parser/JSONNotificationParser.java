/*
 * Turns the payload object of an incoming JSON notification message into a Notification by reading
 * its code, message and additional-info keys.
 */
package org.ixvezo.lan4gate.Implementation.MessageProcessor.Parser;

import org.json.JSONObject;
import org.ixvezo.lan4gate.Implementation.MessageProcessor.Fields.NotificationFields;
import org.ixvezo.lan4gate.Implementation.Messages.Notification.Notification;
import org.ixvezo.lan4gate.Messages.Notification.INotification;
import org.ixvezo.lan4gate.Messages.Notification.NotificationsList;

public class JSONNotificationParser {
    public static INotification parseNotification(JSONObject json) {
        INotification notification = null;

        if (json != null) {
            notification = new Notification();
            // A missing or non-integer code falls back to 0; when getValue returns null for the
            // code, all three setters are skipped.
            NotificationsList notifyCode = NotificationsList.getValue(
                    json.optInt(NotificationFields.Code.getString(), 0));
            if (notifyCode != null) {
                notification.setNotificationCode(notifyCode);
                notification.setMessage(json.optString(NotificationFields.Message.getString()));
                // optString yields an empty string for absent keys, so neither text field is set
                // to null.
                notification.setAdditionalInfo(json.optString(NotificationFields.Additional.getString()));
            }
        }

        // Null only when json is null; an unmatched code still returns a Notification whose fields
        // were not set here.
        return notification;
    }
}
