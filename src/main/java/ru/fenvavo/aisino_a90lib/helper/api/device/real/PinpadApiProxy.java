/*
 * Wraps the vendor PinpadApi for a pinpad. Most methods log and forward straight to the static SDK
 * call, then return its code unchanged. powerOffWithTimeout and showImage instead go through the
 * injected serial-port interface. showImage builds its own framed command byte by byte, with
 * createCommand laying out the body, then hands the frame to sendDataWithResultAndTimeout and
 * reduces the answer to 0 or -1. The only state is the logger and the serial interface, both fixed
 * at construction.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.vanstone.trans.api.PinpadApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public class PinpadApiProxy implements PinpadApiInterface {

    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());
    /**
     * Serial layer used for the commands this class sends itself rather than through PinpadApi.
     */
    private final Rs232ApiInterface rs232Api;

    public PinpadApiProxy(Rs232ApiInterface rs232Api) {
        this.rs232Api = rs232Api;
    }

    @Override
    public int PPGetVersion_Api(byte[] pszVersion, byte[] sFullVersion) {
        logger.i("PPGetVersion_Api");

        return PinpadApi.PPGetVersion_Api(pszVersion, sFullVersion);
    }

    @Override
    public int PPSetBaude_Api(int iBps) {
        int value = PinpadApi.PPSetBaude_Api(iBps);
        logger.i("PPSetBaude_Api: BaudRate: %s, Returns: %s", iBps, value);
        // Waits 100 ms after the rate change before returning; an interrupt only logs a warning,
        // and the SDK value is still returned.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            logger.w(e);
        }

        return value;
    }

    @Override
    public void PPPowerOn_Api() {
        logger.i("PPPowerOn_Api");

        PinpadApi.PPPowerOn_Api();
    }

    @Override
    public void powerOffWithTimeout(int timeOut, int comPort) {
        // Sends an empty payload repeatedly until the port answers with a success frame or the
        // timeout passes; the 0 or -1 outcome is only logged, not returned to the caller.
        int result = rs232Api.sendDataWhileResultOrTimeout(new byte[]{}, comPort, timeOut);

        logger.i("SEND_COMAND: powerOffWithTimeout: %s", result);
    }

    @Override
    public boolean checkConnection(int timeOut) {
        int value = PinpadApi.PPCheckState_Api(timeOut);
        logger.i("checkConnection: %s", value);

        // Any nonzero state code from the SDK counts as no connection.
        return 0 == value;
    }

    @Override
    public void PPPowerOff_Api() {
        logger.i("PPPowerOff_Api");

        PinpadApi.PPPowerOff_Api();
    }

    @Override
    public int PPReadPinPadSn_Api(final byte[] arrays) {
        int returnApi = PinpadApi.PPReadPinPadSn_Api(arrays);
        logger.i("PPReadPinPadSn_Api: Returns: %s", returnApi);

        return returnApi;
    }

    @Override
    public int showImage(final String Image, final int x, final int y) {
        logger.i("showImage");

        byte[] SHOW_SIGN = {0x00, 0x78};
        // Converts the name to hex ASCII and back to bytes, so filename holds the name's character
        // codes.
        byte[] filename = ByteUtils.hexStringToBytes(ByteUtils.stringToHexAscii(Image));
        // Only the low 8 bits of the name length fit into this single byte.
        byte filenameLength = (byte) filename.length;
        byte[] xByte = ByteBuffer.allocate(4).putInt(x).array();
        byte[] yByte = ByteBuffer.allocate(4).putInt(y).array();
        // The frame length is the name length plus 12, written big-endian in two bytes; a 5-byte
        // name gives 17, sent as 0x00 0x11.
        int lengthCommand = filename.length + 12;
        byte[] length = ByteBuffer.allocate(2).putShort((short) lengthCommand).array();
        // Port 3 is the one written to; the receiving value is appended as the last byte of the
        // frame, after the checksum.
        int sendingId = 3;
        int receivingId = 3;
        int timeout = 500;
        int pause = 50;

        byte[] send;
        // Frame order is start byte 0x02, two length bytes, the two command bytes, X and Y as
        // 4-byte big-endian ints, name length, name, XOR checksum, then the trailing id byte.
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byteArrayOutputStream.write(0x02);
            createCommand(byteArrayOutputStream, length, SHOW_SIGN, xByte, yByte, filenameLength, filename);
            byte[] command = byteArrayOutputStream.toByteArray();
            // XOR checksum over everything after the start byte and the first length byte
            byte sumByte = 0;
            for (int i = 2; i < command.length; i++) {
                sumByte = (byte) (sumByte ^ command[i]);
            }
            // The checksum is written after the body but before the trailing id, so the id is not
            // covered by it.
            byteArrayOutputStream.write(sumByte);
            byteArrayOutputStream.write(receivingId);
            send = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // Writing to an in-memory stream does not normally fail; if it does, the image is
            // reported as not shown.
            e.printStackTrace();
            return -1;
        }

        int result = rs232Api.sendDataWithResultAndTimeout(send, sendingId, timeout);
        try {
            // Pauses 50 ms after every send, whatever the result.
            Thread.sleep(pause);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // sendDataWithResultAndTimeout gives 0 only when a reply starting 0x02 0x00 arrived in
        // time; anything else becomes -1.
        if (result != 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Appends the body in wire order, so changing the write order changes the frame the pinpad
     * receives, while the checksum loop in showImage covers whatever was written.
     */
    private void createCommand(final ByteArrayOutputStream byteArrayOutputStream,
                               final byte[] length,
                               final byte[] show_sign,
                               final byte[] xByte,
                               final byte[] yByte,
                               final byte filenameLength,
                               final byte[] filename) throws IOException {
        byteArrayOutputStream.write(length);
        byteArrayOutputStream.write(show_sign);
        byteArrayOutputStream.write(xByte);
        byteArrayOutputStream.write(yByte);
        byteArrayOutputStream.write(filenameLength);
        byteArrayOutputStream.write(filename);
    }

    @Override
    public int PPGetPwd_Api(final int iKeyID,
                            final int iMinLen,
                            final int iMaxLen,
                            final byte[] sCardNo,
                            final byte[] sPin,
                            final int iTimeOut) {
        logger.i("");
        // Logs only the card number's length, never its digits, and builds the message inside a
        // lambda handed to the debug logger.
        logger.d(() -> String.format(
                "PPGetPwd_Api: Min: %s, Max: %s, CardNumber length: %s",
                iMinLen, iMaxLen, sCardNo == null ? "null" : String.valueOf(sCardNo.length)
        ));
        // A null or empty card number is rejected before the SDK is called, so the caller gets an
        // exception instead of a return code.
        if (sCardNo == null || sCardNo.length == 0) {
            throw new IllegalArgumentException("Illegal card number in pin required PIN function");
        } else {
            return PinpadApi.PPGetPwd_Api(
                    iKeyID, iMinLen, iMaxLen,
                    ByteUtils.cutArrayWithStopByte(sCardNo, sCardNo.length),
                    sPin, iTimeOut
            );
        }
    }

    @Override
    public int PPPreGetPwd_Api(final byte[] byIndexS,
                               final int byIndexLen,
                               final byte[] szTlvBuf,
                               final int byTlvLen) {
        logger.i("");
        logger.d(() -> String.format(
                "PPPreGetPwd_Api: IndexS: %s, IndexLen: %s, TlvBuf: %s, TlvLen: %s",
                Arrays.toString(byIndexS), byIndexLen, Arrays.toString(szTlvBuf), byTlvLen
        ));

        // Both lengths are cast to byte, keeping only the low 8 bits, so a length of 300 would
        // arrive as 44.
        return PinpadApi.PPPreGetPwd_Api(byIndexS, (byte) byIndexLen, szTlvBuf, (byte) byTlvLen);
    }

    @Override
    public int PPGetEMVOfflinePin_Api(int minPinLen, int maxPinLen, int timeOut) {
        logger.i("PPGetEMVOfflinePin_Api: Min: %s, Max: %s, Timeout: %s", minPinLen, maxPinLen, timeOut);

        return PinpadApi.PPGetEMVOfflinePin_Api(minPinLen, maxPinLen, timeOut);
    }

    @Override
    public int PPWriteMKey_Api(int iMainKID, int iKeyLen, byte[] sKeyData) {
        logger.i("PPWriteMKey_Api");

        return PinpadApi.PPWriteMKey_Api(iMainKID, iKeyLen, sKeyData);
    }

    @Override
    public int PPWriteWKey_Api(int iMainKID, int iKeyID, int iKeyUse, byte[] sWKey) {
        logger.i("PPWriteMKey_Api");

        return PinpadApi.PPWriteWKey_Api(iMainKID, iKeyID, iKeyUse, sWKey);
    }

    @Override
    public int PPWriteKey_Api(int iMainKID, int iKeyID, byte[] sKey, int iKeyLen, int iCheckType, byte[] sCheckValue) {
        logger.i("PPWriteMKey_Api");

        return PinpadApi.PPWriteKey_Api(iMainKID, iKeyID, sKey, iKeyLen, iCheckType, sCheckValue);
    }

    @Override
    public int GetTermInforEx_Api(byte[] sAllTermInfor) {
        logger.i("GetTermInforEx_Api");

        // The buffer's own length is passed as its capacity; a null buffer fails here with
        // NullPointerException.
        return PinpadApi.GetTermInforEx_Api(sAllTermInfor, sAllTermInfor.length);
    }
}
