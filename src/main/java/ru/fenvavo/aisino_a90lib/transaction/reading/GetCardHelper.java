/*
 * Runs one card-reading session. It prepares the amount, key serial number and contactless
 * parameters, checks the pinpad when used, then asks DetectCardHelper for a presented card and
 * hands the detected interface code to a matching read strategy. Each strategy gets a retry
 * callback that records a fallback in FallbackHelper and, after a removal wait where needed,
 * restarts detection with the interfaces now allowed. GetCardHelperData carries the session inputs
 * across these restarts, while fallbackHelper lives as long as this helper. Codes 2, 4, 8 and 240
 * select magnetic, chip, contactless and Mifare; -5, -6 and any other code become error
 * strategies.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.function.BiFunction;

import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transaction.FallbackHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder.DetectResult;
import ru.fenvavo.aisino_a90lib.transaction.reading.contact.ContactReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.contactless.ContactlessReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.magnetic.MagneticReadCardStrategy;
import ru.fenvavo.aisino_a90lib.transaction.reading.mifare.MifareReadCardStrategy;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.KsnSingleton;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.logger.Logger;

/**
 * getCard operation orchestrator
 */
public class GetCardHelper
{
    private final ApiProvider apiProvider;
    private final HelperProvider helperProvider;

    /**
     * Created once per helper and never reset in this class, so chip-failure counts and
     * forced-chip state carry over into later getCard calls on the same instance.
     */
    private final FallbackHelper fallbackHelper;

    public GetCardHelper(ApiProvider apiProvider, HelperProvider helperProvider)
    {
        this.apiProvider = apiProvider;
        this.helperProvider = helperProvider;
        this.fallbackHelper = new FallbackHelper();
    }

    /**
     * Method starts getCard procedure
     *
     * @param callback              callback for getCard procedure
     * @param emvParamData          emv data object
     * @param transactionType       transaction type
     * @param cardReadingMode       mode, that limit card reading to presented interaction type
     * @param amount                transaction amount
     * @param timeout               max waiting time for card presenting
     * @param dataForWorkingKeyEncryption           data for working key encryption
     * @param pinpad                pinpad usage mode
     * @param interrupt             if changed to true getCard procedure will be interrupted
     */
    public void getCard(
            GetCardCallback callback,
            EmvParamDataExternal emvParamData,
            TransactionType transactionType,
            CardReadingMode cardReadingMode,
            CurrencyAmount amount,
            int timeout,
            DataForWorkingKeyEncryption dataForWorkingKeyEncryption,
            boolean pinpad,
            AtomicBoolean interrupt)
    {
        // Zero-filled six-byte buffer passed only to the contact strategy.
        byte[] cashbackAmount = new byte[6];
        // The amount is first brought to the length AmountUtils expects and then turned from a hex
        // string into bytes for the contactless pre-processing and contact strategies.
        byte[] strAmount = ByteUtils.hexStringToBytes(AmountUtils.getCorrectLengthAmount(amount.getAmount()));

        byte[] ksnOut = KsnSingleton.getInstance().getKsn();
        // Random per session, and may be negative; the same number goes to the contact and
        // contactless strategies, including after retries.
        int transactionSerialNumber = new Random().nextInt();

        // Set before prepareContactless, because initParams receives this same object.
        emvParamData.setTransType(transactionType);
        // Runs before the pinpad check, so contactless is already prepared even when the session
        // then stops for a missing pinpad.
        prepareContactless(cardReadingMode, emvParamData, strAmount);

        // On a failed pinpad check the error has already been reported, and neither
        // onCardReadingStarted nor detection happens.
        if (pinpad && !checkPinpadConnection(callback))
        {
            return;
        }

        presentCardSignal();

        // The status shown here is computed from the requested mode alone; later restarts use
        // getPresentCardStatus, which also consults the fallback state.
        callback.onCardReadingStarted(
                CardStatusQualifier.getMaxAllowedStatus(cardReadingMode));

        // Bundles every session input so each retry restarts detection with the same amount,
        // serial number and KSN.
        GetCardHelperData getCardHelperData = new GetCardHelperData(
                callback,
                emvParamData,
                transactionType,
                transactionSerialNumber,
                cardReadingMode,
                timeout,
                dataForWorkingKeyEncryption,
                pinpad,
                cashbackAmount,
                strAmount,
                ksnOut,
                interrupt);

        // Detection is asynchronous, so handleDetectCardResult, and the strategy it starts, run on
        // the detection thread.
        detectCardPresenting(getCardHelperData, detectResult -> handleDetectCardResult(detectResult,
                getCardHelperData, callback));
    }

    private ReadCardStatus getPresentCardStatus(CardReadingMode cardReadingMode)
    {
        return CardStatusQualifier.getMaxAllowedAndNotForbiddenStatus(
                fallbackHelper,
                cardReadingMode);
    }

    /**
     * Ignores the removal result, so any removal outcome, including -6, leads to a new presenting
     * detection with a status that reflects the current fallback state.
     */
    private void handleRemoveCardResult(GetCardHelperData getCardHelperData, GetCardCallback callback)
    {
        callback.onStatusChanged(
                getPresentCardStatus(getCardHelperData.getCardReadingMode()));
        detectCardPresenting(getCardHelperData, detectResult -> handleDetectCardResult(detectResult,
                getCardHelperData, callback));
    }

    /*
    here the card interface selects implementation under dispatch
     */
    private void handleDetectCardResult(
            DetectResult detectResult,
            GetCardHelperData getCardHelperData,
            GetCardCallback callback)
    {
        Logger.tag("AisinoLibrary: ").d("Handling detect card result... ");
        // Closes the interfaces the detected code does not need before the strategy is built.
        closeUnusedInterfaces(detectResult.getInteractionType(), getCardHelperData.isPinpad());

        createHandlingDetectResultStrategy(detectResult, getCardHelperData, callback)
                .start();
    }

    private AbstractReadCardStrategy createHandlingDetectResultStrategy(
            DetectResult detectResult,
            GetCardHelperData getCardHelperData,
            GetCardCallback callback)
    {
        // Error strategies reuse the detected code as their error code, paired with a text type.
        BiFunction<Integer, String, ErrorDetectCardStrategy> createErrorStrategyFunction =
                (code, type) -> new ErrorDetectCardStrategy(
                        getCardHelperData.getCallback(),
                        apiProvider,
                        helperProvider,
                        getCardHelperData.isPinpad(),
                        code,
                        type);

        // Contact dynamic data is cleared for every detected code, not only for chip reads.
        helperProvider.getContactHelper().clearDynamicData();

        switch (detectResult.getInteractionType())
        {
            // Magnetic stripe: when the strategy calls back, chip is forced, USE_CHIP is shown and
            // presenting detection restarts at once, with no removal wait because a swiped card is
            // not left in the reader.
            case 2:
                callback.onStatusChanged(ReadCardStatus.CARD_SWIPED);

                return new MagneticReadCardStrategy(
                        getCardHelperData.getCallback(),
                        apiProvider,
                        helperProvider,
                        getCardHelperData.isPinpad(),
                        getCardHelperData.getKsnOut(),
                        fallbackHelper.isChipForbidden(),
                        detectResult,
                        getCardHelperData.getDataForWorkingKeyEncryption(),
                        () ->
                        {
                            fallbackHelper.forceChip();
                            callback.onStatusChanged(ReadCardStatus.USE_CHIP);
                            handleRemoveCardResult(getCardHelperData, callback);
                        });

            // Chip: when the strategy calls back, the incorrect-chip counter rises, REMOVE_CARD is
            // shown, and only after the EMV removal detection ends does presenting detection
            // restart with the mode recomputed from that counter.
            case 4:
                callback.onStatusChanged(ReadCardStatus.CARD_INSERTED);

                return new ContactReadCardStrategy(
                        getCardHelperData.getCallback(),
                        apiProvider,
                        helperProvider,
                        getCardHelperData.isPinpad(),
                        getCardHelperData.getKsnOut(),
                        getCardHelperData.getAmount(),
                        getCardHelperData.getCashbackAmount(),
                        getCardHelperData.getEmvParams(),
                        getCardHelperData.getTransactionSerialNumber(),
                        () ->
                        {
                            fallbackHelper.increaseIncorrectChipCounter();
                            callback.onStatusChanged(ReadCardStatus.REMOVE_CARD);
                            detectCardRemoving(
                                    CardInteractionType.EMV,
                                    getCardHelperData,
                                    (removeCardDetectResult) -> handleRemoveCardResult(getCardHelperData, callback));
                        });

            // Contactless: when the strategy calls back, COMPLETE_MOBILE_INSTRUCTION is shown and
            // detection waits for the card to leave the field before presenting detection
            // restarts.
            case 8:
                callback.onStatusChanged(ReadCardStatus.CARD_TAPPED);

                return new ContactlessReadCardStrategy(
                        getCardHelperData.getCallback(),
                        apiProvider,
                        helperProvider,
                        getCardHelperData.isPinpad(),
                        getCardHelperData.getKsnOut(),
                        getCardHelperData.getTransactionSerialNumber(),
                        getCardHelperData.getEmvParams(),
                        detectResult,
                        () ->
                        {
                            callback.onStatusChanged(ReadCardStatus.COMPLETE_MOBILE_INSTRUCTION);
                            detectCardRemoving(
                                    CardInteractionType.CONTACTLESS_EMV,
                                    getCardHelperData, (removeCardDetectResult) -> handleRemoveCardResult(getCardHelperData, callback));
                        },
                        getCardHelperData.getTransactionType());

            // Mifare: no status change and no retry callback are given to this strategy.
            case 240:
                return new MifareReadCardStrategy(
                        getCardHelperData.getCallback(),
                        apiProvider,
                        helperProvider,
                        getCardHelperData.isPinpad(),
                        getCardHelperData.getKsnOut(),
                        detectResult);

            case -5:
                return createErrorStrategyFunction.apply(
                        detectResult.getInteractionType(),
                        "UserCancel");

            // -6 comes from the detection timeout path, or is the alternative result supplied by
            // removal detection.
            case -6:
                return createErrorStrategyFunction.apply(
                        detectResult.getInteractionType(),
                        "TimeoutDetectCard");

            // Covers -1 as well, which detection delivers after an interruption or a detection
            // failure, so both end as TransactionFail.
            default:
                return createErrorStrategyFunction.apply(
                        detectResult.getInteractionType(),
                        "TransactionFail");
        }
    }

    private void presentCardSignal()
    {
        apiProvider.getDeviceSignalHelper().readyToReadCard();
    }

    /**
     * Example: code 8 closes the magnetic stripe and chip readers, leaving contactless open. Any
     * code without its own case, including 240 and the negative error codes, closes all three.
     */
    private void closeUnusedInterfaces(int typeCard, boolean
            usePinpad)
    {
        switch (typeCard)
        {
            case 8:
                helperProvider.getMagneticStripeHelper().close();
                helperProvider.getContactHelper().close();
                break;

            case 4:
                helperProvider.getContactlessHelper().close(usePinpad);
                helperProvider.getMagneticStripeHelper().close();
                break;

            case 2:
                helperProvider.getContactHelper().close();
                helperProvider.getContactlessHelper().close(usePinpad);
                break;

            default:
                helperProvider.getContactHelper().close();
                helperProvider.getMagneticStripeHelper().close();
                helperProvider.getContactlessHelper().close(usePinpad);
                break;
        }
    }

    /*
    it requests which type of card interaction can be used according to the passed flag
    and configured decrementing counters-fallbacks
     */
    private void detectCardPresenting(GetCardHelperData getCardHelperData, DetectCardCallback detectCardCallback)
    {
        // The mode is recomputed from the fallback state on every call, so a forced chip or a
        // raised failure counter changes which interfaces the next detection probes.
        CardReadingMode mode = CardStatusQualifier.getCardReadingNotForbiddenMode(
                fallbackHelper,
                getCardHelperData.getCardReadingMode());

        helperProvider.getDetectCardHelper()
                .detectCardPresenting(getCardHelperData.getTimeout(),
                        mode.isMagneticStripeAllowed(),
                        mode.isChipAllowed(),
                        mode.isContactlessAllowed(),
                        getCardHelperData.getInterrupt(),
                        getCardHelperData.isPinpad(),
                        detectCardCallback);
    }

    private void detectCardRemoving(CardInteractionType cardInteractionType,
                                    GetCardHelperData getCardHelperData,
                                    DetectCardCallback detectCardCallback)
    {
        // Removal uses the requested mode as given, not the fallback-filtered one.
        CardReadingMode mode = getCardHelperData.getCardReadingMode();
        helperProvider.getDetectCardHelper()
                .detectCardRemoving(getCardHelperData.getTimeout(),
                        cardInteractionType,
                        mode.isMagneticStripeAllowed(),
                        mode.isChipAllowed(),
                        mode.isContactlessAllowed(),
                        getCardHelperData.getInterrupt(),
                        getCardHelperData.isPinpad(),
                        detectCardCallback);
    }

    /**
     * Only reports a missing pinpad, with code -11 and a null interaction type, after the driver
     * client's own reset attempt has also failed.
     */
    private boolean checkPinpadConnection(GetCardCallback callback)
    {
        if (!apiProvider.getPinpadDriverClient().checkConnectionWithTryingToResetConnectionIfStopped())
        {
            callback.onCardReadError(new ru.fenvavo.aisino_a90lib.transaction.Error("-11",
                    EmvCodes.getByCode(-11).getDescription(), "No pinpad"), null);
            return false;
        }

        return true;
    }

    private void prepareContactless(CardReadingMode
                                            cardReadingMode, EmvParamDataExternal emvParamData, byte[] strAmount)
    {
        // Gated by the requested mode, not the fallback-filtered one; cleans the contactless
        // kernel, loads the EMV parameters, then pre-processes with the amount.
        if (cardReadingMode.isContactlessAllowed())
        {
            helperProvider.getContactlessHelper().clean();
            helperProvider.getContactlessHelper().initParams(emvParamData);
            helperProvider.getContactlessHelper().cardPreProcess(strAmount, null, false);
        }
    }
}
