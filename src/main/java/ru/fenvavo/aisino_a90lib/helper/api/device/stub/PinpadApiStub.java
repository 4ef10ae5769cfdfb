/*
 * Implements the pinpad interface with fixed answers. The serial number read is the only call that
 * writes output: it copies a constant into the caller's buffer. The other int-returning calls
 * return 0, the power calls do nothing, and checkConnection reports no connection.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;

public class PinpadApiStub implements PinpadApiInterface {

    /**
     * Fifteen bytes, each 1; its length sets how many bytes the serial read writes.
     */
    public static final byte[] SERIAL_NUMBER = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    @Override
    public int PPReadPinPadSn_Api(byte[] data) {

        // The caller's array must be non-null and hold at least 15 bytes, or System.arraycopy
        // throws; longer arrays keep their bytes after index 14.
        System.arraycopy(SERIAL_NUMBER, 0, data, 0, SERIAL_NUMBER.length);

        return 0;
    }

    @Override
    public int GetTermInforEx_Api(byte[] data) {
        return 0;
    }

    @Override
    public int PPGetEMVOfflinePin_Api(int x, int x1, int x2) {
        return 0;
    }

    @Override
    public int PPGetPwd_Api(int x, int x1, int x2, byte[] data, byte[] data1, int x3) {
        return 0;
    }

    @Override
    public int PPGetVersion_Api(byte[] data, byte[] data1) {
        return 0;
    }

    @Override
    public void PPPowerOff_Api() {

    }

    @Override
    public void PPPowerOn_Api() {

    }

    @Override
    public int PPPreGetPwd_Api(byte[] data, int x, byte[] data1, int timeout) {
        return 0;
    }

    @Override
    public int PPSetBaude_Api(int x) {
        return 0;
    }

    @Override
    public int PPWriteKey_Api(int x, int x1, byte[] data, int x2, int x3, byte[] data1) {
        return 0;
    }

    @Override
    public int PPWriteMKey_Api(int x, int x1, byte[] data) {
        return 0;
    }

    @Override
    public int PPWriteWKey_Api(int x, int x1, int x2, byte[] data) {
        return 0;
    }

    /**
     * Returns false even though every other call reports 0, so connection checks here fail while
     * operations appear to succeed.
     */
    @Override
    public boolean checkConnection(int x) {
        return false;
    }

    @Override
    public void powerOffWithTimeout(int x, int x1) {

    }

    @Override
    public int showImage(String path, int x, int y) {
        return 0;
    }
}
