package ru.fenvavo.mpos.service.websockets.stomp;

/**
 * Commands of STOMP 1.2 frames. UNKNOWN stands for a frame whose command is not one of them (or for
 * a heart-beat line, which has none).
 */
public enum StompCommand {
    // client frames
    CONNECT,
    STOMP,
    SEND,
    SUBSCRIBE,
    UNSUBSCRIBE,
    ACK,
    NACK,
    BEGIN,
    COMMIT,
    ABORT,
    DISCONNECT,
    // server frames
    CONNECTED,
    MESSAGE,
    RECEIPT,
    ERROR,

    UNKNOWN;

    /**
     * The command named by the given frame line; UNKNOWN for anything else.
     */
    public static StompCommand fromName(String name) {
        if (name != null) {
            for (StompCommand command : values()) {
                if (command != UNKNOWN && command.name().equals(name.trim())) {
                    return command;
                }
            }
        }
        return UNKNOWN;
    }
}
