/*
 * Implements the scanner interface with no effect: open, close and read all return 0.
 * ScanGetDataEx_Api leaves the data buffer untouched and returns at once, whatever the timeout.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.helper.api.device.ScanExApiInterface;

public class ScanExApiStub implements ScanExApiInterface {

    @Override
    public int ScanCloseEx_Api() {
        return 0;
    }

    @Override
    public int ScanGetDataEx_Api(byte[] data, int timeout) {
        return 0;
    }

    @Override
    public int ScanOpenEx_Api() {
        return 0;
    }

    @Override
    public int scanCloseExternalApiWithTimeout(int timeout, int x1) {
        return 0;
    }

    @Override
    public int scanOpenExternalApiWithTimeout(int x, int x1) {
        return 0;
    }
}
