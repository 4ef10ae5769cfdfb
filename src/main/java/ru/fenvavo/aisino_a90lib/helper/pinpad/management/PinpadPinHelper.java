/*
 * Runs PIN entry on the external pinpad for offline and online EMV verification. Each request
 * first confirms the link through PinpadDriverClient and shows the message on the reader screen.
 * It then sends a prompt TLV through preparePin, calls the pinpad's PIN API and shows a
 * read-success message. The offline request returns its code directly. The online request copies
 * the PIN block into the caller's array and hands its code to a Synchronization instead of
 * returning it.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.management;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.TimeUtils;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

/**
 * Service for pinpad pin
 */
public class PinpadPinHelper {
    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());

    private final ReaderDisplayHelper readerDisplayHelper;
    private final PinpadDriverClient pinpadDriverClient;

    private final PinpadPinPromptTlvBuilder pinpadPinPromptTlvBuilder;
    private final PinpadApiInterface pinpadApiInterface;

    public PinpadPinHelper(ReaderDisplayHelper readerDisplayHelper, DeviceProxy deviceProxy, PinpadDriverClient pinpadDriverClient) {
        this.pinpadDriverClient = pinpadDriverClient;
        pinpadPinPromptTlvBuilder = new PinpadPinPromptTlvBuilder();

        this.readerDisplayHelper = readerDisplayHelper;
        this.pinpadApiInterface = deviceProxy.pinpadApi();
    }

    public int requestOfflinePin(String prompt, String message, int timeoutMs, byte[] minMaxPinLength) {
        // -1 means the link could not be confirmed; -11 is returned for any exception, including a
        // preparePin failure.
        if (!pinpadDriverClient.checkConnectionWithTryingToResetConnectionIfStopped()) {
            return -1;
        }

        try {
            readerDisplayHelper.clearScreen(true);
            readerDisplayHelper.showMessage(0, message, true);
            // The prompt TLV gets the timeout after TimeUtils.convertMilisecInSec, while the
            // pinpad call below gets the raw milliseconds.
            preparePin(TimeUtils.convertMilisecInSec(timeoutMs), prompt, message, minMaxPinLength);

            // The length bounds are the smallest and largest bytes of minMaxPinLength, while
            // preparePin receives the whole array.
            int result = pinpadApiInterface.PPGetEMVOfflinePin_Api(ByteUtils.findMin(minMaxPinLength), ByteUtils.findMax(minMaxPinLength), timeoutMs);
            readerDisplayHelper.clearScreen(true);
            readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90ReadSuccess), true);
            return result;
        } catch (Exception e) {
            Logger.e(e);
            return -11;
        }
    }

    public void requestOnlinePin(String prompt, String message, int keyIndex, byte[] minMaxPinLength, byte[] pan,
                                 int timeoutMs, byte[] pinBlock, int promptTimeoutSec, SynchronizeUtils.Synchronization synchronization) {
        // When the link check fails, no PIN is requested and -11 is delivered.
        boolean display = pinpadDriverClient.checkConnectionWithTryingToResetConnectionIfStopped();
        readerDisplayHelper.clearScreen(display);
        readerDisplayHelper.showMessage(0, message, true);
        int result = -11;
        if (display) {
            // The pinpad writes its 8-byte PIN block here. It is copied into pinBlock only after
            // handlePin accepts it.
            final byte[] normalPinBlock = new byte[8];
            try {
                preparePin(promptTimeoutSec, prompt, message, minMaxPinLength);
                int error = pinpadApiInterface.PPGetPwd_Api(keyIndex, ByteUtils.findMin(minMaxPinLength), ByteUtils.findMax(minMaxPinLength), pan, normalPinBlock, timeoutMs);
                logger.i("PPGetPwd_Api returns %s", error);
                logger.d(() -> "Pan length: " + (pan == null ? "null" : String.valueOf(pan.length)));
                result = handlePin(error, normalPinBlock, pinBlock);
                readerDisplayHelper.clearScreen(true);
                readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90ReadSuccess), true);
            } catch (Exception e) {
                Logger.e(e);
            }
        }

        // Reached on success, on failure and after a caught exception alike, so the waiting side
        // receives -11 whenever no PIN was read.
        synchronization.unlockAndReturnValue(result);
    }

    private int preparePin(final int timeoutSec, String prompt, String message, byte[] minMaxPinLength) throws Exception {
        logger.d("starting PPreGetPwd");
        String tlvBufString =
                pinpadPinPromptTlvBuilder.build(timeoutSec, prompt, message);
        final byte[] tlvBuf = ByteUtils.hexStringToBytes(tlvBufString);
        logger.d(() -> "tlvBufString: " + tlvBufString);
        final int errCode = pinpadApiInterface.PPPreGetPwd_Api(minMaxPinLength, (byte) minMaxPinLength.length, tlvBuf, (byte) tlvBuf.length);
        logger.i("PPreGetPwd: %s", errCode);
        // A nonzero code becomes an exception, so both callers end up in their catch blocks.
        if (errCode != 0)
            throw new IllegalStateException("Can't prepare pinpad");
        // Waits 100 ms after the prompt setup before the PIN call is issued.
        Thread.sleep(100);
        return errCode;
    }

    private int handlePin(int error, byte[] pinBytes, byte[] pinBlock) {
        if (error != 0) {
            logger.e("onGetHolderPwd errcode: %s", error);
            return error;
        }

        // An all-zero block is treated as no PIN entered and reported as -12, and the caller's
        // pinBlock is left unchanged.
        if (pinBytes.length == 0 || Arrays.equals(pinBytes, new byte[]{0, 0, 0, 0, 0, 0, 0, 0})) {
            logger.w("onGetHolderPwd onEnter: NO PIN");
            return -12;
        }

        final String pin = ByteUtils.bytesToHexString(pinBytes);
        logger.d("onGetHolderPwd onEnter");
        // Writes the block into the caller-supplied array as hex, after which the method returns
        // 0.
        ByteUtils.writeHexStringToByteField(pinBlock, pin);
        return error;
    }

}
