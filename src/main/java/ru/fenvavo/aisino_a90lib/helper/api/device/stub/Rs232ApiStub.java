/*
 * Implements the serial port interface with no effect: open, close, send, receive and baud setting
 * all return 0 and touch no port. Receive buffers are never filled, so a read reports 0 with the
 * caller's array unchanged.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;

public class Rs232ApiStub implements Rs232ApiInterface {

    @Override
    public int PortClose_Api(int x) {
        return 0;
    }

    @Override
    public int PortIsEmpty(int x) {
        return 0;
    }

    @Override
    public int PortOpen_Api(int x) {
        return 0;
    }

    /**
     * The data array is not written.
     */
    @Override
    public int PortRecv_Api(int x, byte[] data, int x1, int x2) {
        return 0;
    }

    @Override
    public int PortSends_Api(int x, byte[] data, int x1) {
        return 0;
    }

    @Override
    public int PortSetBaud_Api(int x, int x1, int x2, int x3, int x4) {
        return 0;
    }

    @Override
    public int sendDataWhileResultOrTimeout(byte[] data, int x, int x1) {
        return 0;
    }

    @Override
    public int sendDataWithResultAndTimeout(byte[] data, int x, int x1) {
        return 0;
    }
}
