/*
 * Callback hooks for STOMP connection state, all empty so a subclass overrides only the events it
 * needs.
 */
package ru.fenvavo.mpos.service.websockets.stomp.listener;

public abstract class StompConnectionListener {

    public void onConnecting() {
    }

    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onFailure() {
    }
}
