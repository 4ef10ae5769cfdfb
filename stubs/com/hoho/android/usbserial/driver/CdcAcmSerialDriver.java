// Stand-in for the usb-serial-for-android CDC ACM driver (com.hoho.android.usbserial.driver): one
// port on the device's bulk data interface; line coding by the CDC SET_LINE_CODING request; reads
// through a UsbRequest, writes by bulk transfer.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Serves one port on the first interface that has a bulk IN and a bulk OUT endpoint, and takes the
 * last communications-class interface as control, whereas the library's driver picks its
 * interfaces by the CDC control and data classes.
 */
public class CdcAcmSerialDriver implements UsbSerialDriver {

    private static final int USB_RECIP_INTERFACE = 0x01;
    private static final int USB_RT_ACM = UsbConstants.USB_TYPE_CLASS | USB_RECIP_INTERFACE;
    private static final int SET_LINE_CODING = 0x20;

    private final UsbDevice device;
    private final UsbSerialPort port = new AcmPort();

    public CdcAcmSerialDriver(UsbDevice device) {
        this.device = device;
    }

    @Override
    public UsbDevice getDevice() {
        return device;
    }

    @Override
    public List<UsbSerialPort> getPorts() {
        return Collections.singletonList(port);
    }

    static UsbInterface findDataInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (endpoint(usbInterface, UsbConstants.USB_DIR_IN) != null
                    && endpoint(usbInterface, UsbConstants.USB_DIR_OUT) != null) {
                return usbInterface;
            }
        }
        return null;
    }

    private static UsbEndpoint endpoint(UsbInterface usbInterface, int direction) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    private class AcmPort implements UsbSerialPort {

        private UsbDeviceConnection connection;
        private UsbInterface controlInterface;
        private UsbInterface dataInterface;
        private UsbEndpoint readEndpoint;
        private UsbEndpoint writeEndpoint;
        private UsbRequest readRequest;

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            if (this.connection != null) {
                throw new IOException("Already open");
            }
            dataInterface = findDataInterface(device);
            if (connection == null || dataInterface == null) {
                throw new IOException("No serial interface");
            }
            controlInterface = dataInterface;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_COMM) {
                    controlInterface = device.getInterface(i);
                }
            }
            // Only the data interface is claimed here, whereas the library's driver also claims
            // the control interface before it sends line coding to it.
            if (!connection.claimInterface(dataInterface, true)) {
                throw new IOException("Could not claim data interface");
            }
            readEndpoint = endpoint(dataInterface, UsbConstants.USB_DIR_IN);
            writeEndpoint = endpoint(dataInterface, UsbConstants.USB_DIR_OUT);
            readRequest = new UsbRequest();
            if (!readRequest.initialize(connection, readEndpoint)) {
                connection.releaseInterface(dataInterface);
                throw new IOException("Could not start reading");
            }
            this.connection = connection;
        }

        @Override
        public void close() throws IOException {
            if (connection == null) {
                throw new IOException("Already closed");
            }
            UsbDeviceConnection closing = connection;
            connection = null;
            readRequest.cancel();
            readRequest.close();
            closing.releaseInterface(dataInterface);
            closing.close();
        }

        @Override
        public boolean isOpen() {
            return connection != null;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // No argument is checked here, whereas the library throws IllegalArgumentException for
            // a baud rate of zero or less, data bits outside 5 to 8, or an unknown stop-bit or
            // parity value; this stub sends any value as given and turns stop bits other than 1 or
            // 2 into 1.5.
            UsbDeviceConnection connection = openConnection();
            // line coding: dwDTERate (LE), bCharFormat (0 = 1, 1 = 1.5, 2 = 2 stop bits), bParityType, bDataBits
            byte charFormat = (byte) (stopBits == STOPBITS_1 ? 0 : stopBits == 2 ? 2 : 1);
            byte[] lineCoding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    charFormat, (byte) parity, (byte) dataBits};
            int sent = connection.controlTransfer(USB_RT_ACM, SET_LINE_CODING, 0, controlInterface.getId(),
                    lineCoding, lineCoding.length, 5000);
            if (sent < 0) {
                throw new IOException("SET_LINE_CODING failed");
            }
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            UsbDeviceConnection connection = openConnection();
            int offset = 0;
            while (offset < src.length) {
                int length = Math.min(src.length - offset, writeEndpoint.getMaxPacketSize());
                int written = connection.bulkTransfer(writeEndpoint, src, offset, length, timeout);
                if (written <= 0) {
                    throw new IOException("Error writing " + length + " bytes at offset " + offset);
                }
                offset += written;
            }
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            UsbDeviceConnection connection = openConnection();
            ByteBuffer buffer = ByteBuffer.wrap(dest, 0, Math.min(dest.length, readEndpoint.getMaxPacketSize()));
            if (!readRequest.queue(buffer)) {
                throw new IOException("Error queueing read");
            }
            UsbRequest done;
            try {
                done = timeout == 0 ? connection.requestWait() : connection.requestWait(timeout);
            } catch (TimeoutException e) {
                readRequest.cancel();
                return 0;
            }
            if (done == null) {
                throw new IOException("Read failed");
            }
            return buffer.position();
        }

        private UsbDeviceConnection openConnection() throws IOException {
            UsbDeviceConnection current = connection;
            if (current == null) {
                throw new IOException("Port not open");
            }
            return current;
        }
    }
}
