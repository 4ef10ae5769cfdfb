/*
 * Receives each websocket message body with its type and socket id.
 */
package ru.fenvavo.mpos.service.websockets;

public interface WebsocketMessageReceiver {
    void onMessageReceived(WebsocketMessageType type, String message, int socketId);
}
