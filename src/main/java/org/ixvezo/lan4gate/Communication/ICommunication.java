package org.ixvezo.lan4gate.Communication;

/**
 * A channel carrying whole message texts to and from one terminal.
 */
public interface ICommunication {

    /**
     * Channel events, raised on the channel's own thread.
     */
    interface Listener {
        void connected();

        void disconnected();

        void messageReceived(String message);
    }

    void setListener(Listener listener);

    /**
     * Returns false when the channel could not be opened (for example the port is taken).
     */
    boolean start();

    void stop();

    boolean isStarted();

    boolean isConnected();

    /**
     * Returns false when no terminal is connected or the write failed.
     */
    boolean send(String message);
}
