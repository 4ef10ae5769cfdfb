package ru.fenvavo.mpos.service.websockets.stomp.listener;

import ru.fenvavo.mpos.service.websockets.stomp.StompFrame;

/**
 * Receives the MESSAGE frames of one subscription.
 */
public interface StompMessageListener {

    void onMessage(StompFrame stompFrame);
}
