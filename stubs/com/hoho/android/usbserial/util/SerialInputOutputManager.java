// Stand-in for the usb-serial-for-android I/O manager (com.hoho.android.usbserial.util): a thread
// that reads the port and hands what arrives to a listener.
package com.hoho.android.usbserial.util;

import com.hoho.android.usbserial.driver.UsbSerialPort;

import java.io.IOException;
import java.util.Arrays;

/**
 * Only reads, whereas the library's manager also sends bytes queued with writeAsync from the same
 * thread; this stub has no write side.
 */
public class SerialInputOutputManager implements Runnable {

    public interface Listener {

        void onNewData(byte[] data);

        void onRunError(Exception e);
    }

    private final UsbSerialPort port;
    private final Listener listener;
    private volatile boolean running;

    public SerialInputOutputManager(UsbSerialPort port, Listener listener) {
        this.port = port;
        this.listener = listener;
    }

    public void start() {
        if (running) {
            throw new IllegalStateException("already started");
        }
        running = true;
        new Thread(this, "SerialInputOutputManager").start();
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[4096];
        try {
            while (running) {
                int length = port.read(buffer, 0);
                if (length > 0 && running) {
                    listener.onNewData(Arrays.copyOf(buffer, length));
                }
            }
        } catch (IOException | RuntimeException e) {
            if (running) {
                running = false;
                listener.onRunError(e);
            }
        }
    }
}
