/*
 * Kinds of websocket message, each holding the string part used in both the subscription queue and
 * the reply destination.
 */
package ru.fenvavo.mpos.service.websockets;

public enum WebsocketMessageType {
    TERMINAL_INTERACTION("terminal_interaction");

    private final String destinationUniquePart;

    WebsocketMessageType(String destinationUniquePart) {
        this.destinationUniquePart = destinationUniquePart;
    }

    public String getDestinationUniquePart() {
        return destinationUniquePart;
    }
}
