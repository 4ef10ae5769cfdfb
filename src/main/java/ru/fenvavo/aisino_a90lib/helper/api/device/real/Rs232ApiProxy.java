/*
 * Forwards serial-port calls to the vendor Rs232Api and logs the results of the setup calls. It
 * adds two send-and-poll helpers that wait for a reply whose first two bytes are 0x02 and 0x00.
 * sendDataWhileResultOrTimeout resends the payload every round, while sendDataWithResultAndTimeout
 * sends once and then only reads. Both return 0 on such a reply and -1 once the timeout passes.
 * The class keeps no state between calls.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import com.vanstone.trans.api.Rs232Api;

import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;
import ru.fenvavo.logger.Logger;

public class Rs232ApiProxy implements Rs232ApiInterface {

    @Override
    public int PortSetBaud_Api(final int ucPortNo,
                               final int ulBaudRate,
                               final int ucDataBit,
                               final int ucParity,
                               final int ucStopBits) {
        int result = Rs232Api.PortSetBaud_Api(
                ucPortNo, ulBaudRate, ucDataBit, ucParity, ucStopBits
        );
        log(String.format(
                "PortSetBaud_Api: Comport: %s, BaudRate: %s, Returns: %s",
                ucPortNo, ulBaudRate, result
        ));

        return result;
    }

    @Override
    public int PortSends_Api(int ucPortNo, byte[] pnNByte, int snByteLen) {
        return Rs232Api.PortSends_Api(ucPortNo, pnNByte, snByteLen);
    }

    @Override
    public int PortClose_Api(int ucPortNo) {
        int result = Rs232Api.PortClose_Api(ucPortNo);
        log(String.format(
                "PortClose_Api: Comport: %s, Returns: %s", ucPortNo, result)
        );

        return result;
    }

    @Override
    public int PortOpen_Api(int ucPortNo) {
        int result = Rs232Api.PortOpen_Api(ucPortNo);
        log(String.format(
                "PortOpen_Api: Comport: %s, Returns: %s", ucPortNo, result));

        return result;
    }

    @Override
    public int PortRecv_Api(final int ucPortNo,
                            final byte[] pnNByte,
                            final int usTimeOutMS,
                            final int ucIntertimeoutMS) {
        return Rs232Api.PortRecv_Api(ucPortNo, pnNByte, usTimeOutMS, ucIntertimeoutMS);
    }

    @Override
    public int PortIsEmpty(int ucPortNo) {
        int result = Rs232Api.PortIsEmpty(ucPortNo);
        log(String.format("PortIsEmpty: Comport: %s, Returns: %s", ucPortNo, result));

        return result;
    }

    @Override
    public int sendDataWhileResultOrTimeout(byte[] send, int comPort, int timeOut) {
        log("sendDataWhileResultOrTimeout");
        byte[] received = new byte[32];
        int expectedLength = 32;
        // A zero or negative timeout becomes 2000 ms.
        if (timeOut <= 0) {
            timeOut = 2000;
        }

        long startTime = System.currentTimeMillis();
        // The deadline is checked only at the top of each round, so the last round, with its 10 ms
        // sleep and receive, can run past it.
        while (System.currentTimeMillis() - startTime < timeOut) {
            PortSends_Api(comPort, send, send.length);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Logger.w(e);
            }
            // The receive call's return value is ignored; success is judged only from the buffer
            // contents.
            PortRecv_Api(comPort, received, expectedLength, 30);

            if (checkIsSuccess(received)) {
                return 0;
            }
        }

        return -1;
    }

    @Override
    public int sendDataWithResultAndTimeout(byte[] send, int comPort, int timeOut) {
        log("sendDataWithResultAndTimeout");
        byte[] received = new byte[32];
        int expectedLength = 32;
        if (timeOut <= 0) {
            timeOut = 2000;
        }

        long startTime = System.currentTimeMillis();
        // Sent once before polling, unlike the other helper, which resends every round.
        PortSends_Api(comPort, send, send.length);
        while (System.currentTimeMillis() - startTime < timeOut) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            PortRecv_Api(comPort, received, expectedLength, 30);

            if (checkIsSuccess(received)) {
                return 0;
            }
        }

        return -1;
    }

    /**
     * received always has 32 bytes here, so indexes 0 and 1 exist; a fresh buffer is all zeros and
     * fails this test until a reply lands in it.
     */
    private boolean checkIsSuccess(byte[] received) {
        return received[0] == 0x2 && received[1] == 0x0;
    }

    private void log(final String message) {
        // A tagged logger is looked up on every call rather than held in a field.
        Logger
                .tag("AisinoLibrary: " + getClass().getSimpleName())
                .i(message);
    }

}
