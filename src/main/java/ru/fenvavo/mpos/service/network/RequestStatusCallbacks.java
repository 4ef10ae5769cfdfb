package ru.fenvavo.mpos.service.network;

/**
 * Callbacks for SDK's HTTP message send requests
 */
public interface RequestStatusCallbacks {
    /**
     * Triggered when request finished from any reason
     * @param requestId request which triggered action
     */
    void onRequestFinished(final int requestId);
    /**
     * Triggered when message with request was sent to os
     * @param requestId request which triggered action
     */
    void onRequestSent(final int requestId);
}
