package org.ixvezo.lan4gate.MessageProcessor.Parser;

import org.ixvezo.lan4gate.Messages.Notification.INotification;
import org.ixvezo.lan4gate.Messages.Response.IResponse;

/**
 * Parses incoming message texts and queues the responses and notifications they hold.
 */
public interface IMessageParser {
    MessageType parse(String message);

    IResponse getResponse();

    int getResponseCount();

    INotification getNotification();

    int getNotificationCount();
}
