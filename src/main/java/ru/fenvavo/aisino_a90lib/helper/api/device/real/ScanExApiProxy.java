/*
 * Gives access to the external scanner. The open and close calls with a timeout go through the
 * shared serial helper: they send an empty payload until a 0x02 0x00 reply arrives or the timeout
 * passes, then return that helper's 0 or -1. The other three calls log and forward to the vendor
 * ScanExApi unchanged. The constructor has package access, so only code in this package can create
 * instances.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.vanstone.trans.api.ScanExApi;

import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.ScanExApiInterface;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public class ScanExApiProxy implements ScanExApiInterface {
    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + PinpadApiProxy.class.getSimpleName());
    private final Rs232ApiInterface rs232Api;

    ScanExApiProxy (Rs232ApiInterface rs232Api) {
        this.rs232Api = rs232Api;
    }

    @Override
    public int scanCloseExternalApiWithTimeout(int timeOut, int comPort) {
        // Sends the same empty payload as the open call; only the log text differs.
        int value = rs232Api.sendDataWhileResultOrTimeout(new byte[]{}, comPort, timeOut);
        logger.i("scanCloseExternalApiWithTimeout: %s", value);

        return value;
    }

    @Override
    public int scanOpenExternalApiWithTimeout(int timeOut, int comPort) {
        int value = rs232Api.sendDataWhileResultOrTimeout(new byte[]{}, comPort, timeOut);
        logger.i("scanOpenExternalApiWithTimeout: %s", value);

        return value;
    }

    @Override
    public int ScanGetDataEx_Api(byte[] szBuff, int iTimeOut) {
        // The SDK return code is logged and passed back unchanged.
        int returnApi = ScanExApi.ScanGetDataEx_Api(szBuff, iTimeOut);
        logger.i("ScanGetDataEx_Api: %s", returnApi);

        return returnApi;
    }

    @Override
    public int ScanOpenEx_Api() {
        int returnApi = ScanExApi.ScanOpenEx_Api();
        logger.i("ScanOpenEx_Api: %s", returnApi);

        return returnApi;
    }

    @Override
    public int ScanCloseEx_Api() {
        int returnApi = ScanExApi.ScanCloseEx_Api();
        logger.i("ScanCloseEx_Api: %s", returnApi);

        return returnApi;
    }

}
