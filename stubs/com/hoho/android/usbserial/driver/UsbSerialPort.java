// Stand-in for the usb-serial-for-android port interface (com.hoho.android.usbserial.driver):
// one serial port of a USB device, opened over a UsbDeviceConnection.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

public interface UsbSerialPort {

    int STOPBITS_1 = 1;
    int PARITY_NONE = 0;

    void open(UsbDeviceConnection connection) throws IOException;

    void close() throws IOException;

    boolean isOpen();

    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Writes all of src; throws when the device does not take it within timeout ms. */
    void write(byte[] src, int timeout) throws IOException;

    /** Reads what the device sends next into dest (timeout 0 waits); returns the bytes read, 0 on timeout. */
    int read(byte[] dest, int timeout) throws IOException;
}
