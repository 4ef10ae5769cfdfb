/*
 * Base for card-reading strategies. Subclasses implement start() and getInteractionType(), time
 * the read through the shared stopwatch from ApiProvider, and finish by calling error or success.
 * Each of these signals the device and then calls one GetCardCallback method tagged with the
 * interaction type. The KSN given at construction is passed hex-encoded in every success result.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.transaction.TrackData;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public abstract class AbstractReadCardStrategy  {
    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());
    protected final GetCardCallback callback;
    protected final ApiProvider apiProvider;
    protected final HelperProvider helperProvider;
    protected final boolean pinpad;
    /**
     * Null when the four-argument constructor is used; success still passes it through
     * ByteUtils.bytesToHexString.
     */
    protected final byte[] ksn;

    public AbstractReadCardStrategy(GetCardCallback callback, ApiProvider apiProvider, HelperProvider helperProvider, boolean pinpad, byte[] ksn) {
        this.callback = callback;
        this.apiProvider = apiProvider;
        this.helperProvider = helperProvider;
        this.pinpad = pinpad;
        this.ksn = ksn;
    }

    public AbstractReadCardStrategy(GetCardCallback callback, ApiProvider apiProvider, HelperProvider helperProvider, boolean pinpad) {
        this(callback, apiProvider, helperProvider, pinpad, null);
    }

    abstract protected CardInteractionType getInteractionType();

    abstract public void start();

    /**
     * Clearing before running makes the measured time start from zero for this read instead of
     * adding to an earlier one.
     */
    protected void startTimer() {
        apiProvider.getStopWatch().clear();
        apiProvider.getStopWatch().run();
    }

    /**
     * Called from success only; the error path neither stops the stopwatch nor logs the time.
     */
    protected void endTimer() {
        apiProvider.getStopWatch().stop();
        logger.d(String.format("Read card time %s", apiProvider.getStopWatch().getTime()));
    }

    /**
     * The description comes from the EmvCodes entry for the code, so the code must be one that
     * EmvCodes.getByCode can resolve.
     */
    protected void error(int errCode, String errorMessage) {
        error(errCode, errorMessage, EmvCodes.getByCode(errCode).getDescription());
    }

    protected void error(int errCode, String errorMessage, String errorDescription) {
        logger.d("An error was occurred during the card reading");
        apiProvider.getDeviceSignalHelper().error();
        // The code is sent as a decimal string, for example -5 becomes "-5".
        callback.onCardReadError(new ru.fenvavo.aisino_a90lib.transaction.Error(errCode + "", errorMessage, errorDescription
        ), getInteractionType());
    }

    /**
     * The order is: stop and log the timer, signal success on the device, then deliver the result
     * to the callback.
     */
    protected void success(TrackData trackData, boolean isFallback, ContactlessData contactlessData, MifareData mifareData, String pinBlock, boolean pinRequired) {
        endTimer();
        apiProvider.getDeviceSignalHelper().successCardReading();
        callback.onCardReadSuccess(new GetCardResult(trackData, getInteractionType(), ByteUtils.bytesToHexString(ksn), pinBlock, pinRequired, contactlessData, mifareData, isFallback));
    }
}
