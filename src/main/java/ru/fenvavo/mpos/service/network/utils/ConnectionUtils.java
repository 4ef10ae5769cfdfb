/*
 * Checks whether a TCP connection to the given address and port succeeds within the timeout in
 * milliseconds. Any failure is logged as a warning and reported as false, and try-with-resources
 * closes the socket either way.
 */
package ru.fenvavo.mpos.service.network.utils;

import java.net.InetSocketAddress;
import java.net.Socket;

import ru.fenvavo.logger.Logger;

public class ConnectionUtils {
    public static boolean isPortOpen(final String ip, final int port, final int timeout) {
        try {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip, port), timeout);
                return true;
            }
        } catch (Exception e) {
            Logger.w(e);
            return false;
        }
    }
}
