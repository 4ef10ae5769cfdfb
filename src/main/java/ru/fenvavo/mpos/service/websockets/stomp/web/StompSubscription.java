package ru.fenvavo.mpos.service.websockets.stomp.web;

import ru.fenvavo.mpos.service.websockets.stomp.listener.StompMessageListener;

/**
 * A subscription of the STOMP client: its id, the destination and who gets its messages.
 */
public class StompSubscription {

    private final int id;
    private final String destination;
    private final StompMessageListener listener;

    public StompSubscription(int id, String destination, StompMessageListener listener) {
        this.id = id;
        this.destination = destination;
        this.listener = listener;
    }

    public int getId() {
        return id;
    }

    public String getDestination() {
        return destination;
    }

    public StompMessageListener getListener() {
        return listener;
    }
}
