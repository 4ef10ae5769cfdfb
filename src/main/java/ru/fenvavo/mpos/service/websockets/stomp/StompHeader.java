/*
 * Gives each STOMP header its name as written before the colon of a header line, so frame header
 * maps keyed by plain strings can use these names.
 */
package ru.fenvavo.mpos.service.websockets.stomp;

/**
 * Header names of STOMP 1.2 frames; toString gives the name as written in a frame.
 */
public enum StompHeader {
    ACCEPT_VERSION("accept-version"),
    VERSION("version"),
    HOST("host"),
    LOGIN("login"),
    PASSCODE("passcode"),
    HEART_BEAT("heart-beat"),
    SESSION("session"),
    SERVER("server"),
    DESTINATION("destination"),
    ID("id"),
    ACK("ack"),
    SUBSCRIPTION("subscription"),
    MESSAGE_ID("message-id"),
    RECEIPT("receipt"),
    RECEIPT_ID("receipt-id"),
    CONTENT_TYPE("content-type"),
    CONTENT_LENGTH("content-length"),
    MESSAGE("message");

    private final String name;

    StompHeader(String name) {
        this.name = name;
    }

    /**
     * Replaces the enum default, which would give the constant, e.g. CONTENT_LENGTH instead of
     * content-length; name() still gives the constant.
     */
    @Override
    public String toString() {
        return name;
    }
}
