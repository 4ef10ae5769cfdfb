package org.ixvezo.lan4gate.Communication;

import org.ixvezo.lan4gate.Implementation.Communication.SingleTCPServer;

public class CommunicationFactory {
    /**
     * A TCP server on the given port that serves one terminal connection at a time.
     */
    public static ICommunication getSingleTCPServer(int port) {
        return new SingleTCPServer(port);
    }
}
