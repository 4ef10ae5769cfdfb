/*
 * Routes the ExComm library's serial send, receive and baud operations through an
 * Rs232ApiInterface bound to one port number. initializeSerial installs that callback, then closes
 * and reopens the port. resetPort reopens the same way and then applies 8 data bits, parity 0 and
 * one stop bit.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad;

import com.vanstone.trans.api.ExComm;
import com.vanstone.utils.ByteUtils;

import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;
import ru.fenvavo.logger.Logger;

public class ExSerialComm {

    private final Rs232ApiInterface rs232Api;
    private final int comport;

    public ExSerialComm(Rs232ApiInterface rs232Api, int comport) {
        this.rs232Api = rs232Api;
        this.comport = comport;
    }

    public boolean initializeSerial(final int readTimeout) {
        // The callback is installed before the port is reopened, so it is in place even when the
        // open fails.
        setInterchangeCallback(readTimeout);
        // The close result is ignored; only the open code, 0 meaning success, decides the return.
        rs232Api.PortClose_Api(comport);
        return rs232Api.PortOpen_Api(comport) == 0;
    }

    public void setInterchangeCallback(int readTimeout) {
        ExComm.setRs232Oper(new ExComm.IRs232Oper() {
            @Override
            public int portSends(byte[] buffer, int length) {
                // Copies just the first length bytes, so the port gets an array exactly as long as
                // the count.
                byte[] data = new byte[length];
                ByteUtils.memcpy(data, buffer, length);
                return rs232Api.PortSends_Api(comport, data, length);
            }

            @Override
            public int portRecvs(byte[] buffer, int length) {
                return rs232Api.PortRecv_Api(comport, buffer, length, readTimeout);
            }

            @Override
            public int portSetBaud(int baud, int dataBits, int parity, int stopBits) {
                return rs232Api.PortSetBaud_Api(comport, baud, dataBits, parity, stopBits);
            }
        });
    }

    public int setBaudRate(int baud) {
        int dataBits = 8, parity = 0, stopBits = 1;
        return rs232Api.PortSetBaud_Api(comport, baud, dataBits, parity, stopBits);
    }

    public int openPort() {
        return rs232Api.PortOpen_Api(comport);
    }

    public int resetPort(int baud) {
        rs232Api.PortClose_Api(comport);
        int error = openPort();
        // A failed open returns its nonzero code and skips setting the baud rate.
        if (error != 0) {
            return error;
        }

        return setBaudRate(baud);
    }

    public void closePort() {
        try {
            rs232Api.PortClose_Api(comport);
        } catch (Throwable e) {
            Logger.e(e);
        }
    }

}
