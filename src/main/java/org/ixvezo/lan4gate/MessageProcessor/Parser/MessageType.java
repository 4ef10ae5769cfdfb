package org.ixvezo.lan4gate.MessageProcessor.Parser;

/**
 * What a parsed message turned out to be; NoMessage when nothing was taken from it.
 */
public enum MessageType {
    NoMessage,
    Response,
    Notification
}
