/*
 * Polls the card reader interfaces to find out how a card was presented, or whether it has been
 * taken away, and reports the outcome as a DetectResult through a DetectCardCallback. Presenting
 * detection resets the enabled interfaces and then runs an RxJava chain on a new thread. Every 50
 * ms that chain probes Mifare, magnetic stripe, chip and contactless in that order. When the
 * Mifare probe answers, it re-polls contactless alone so the result can be upgraded to 8 while
 * keeping the Mifare UID. A DetectCardDataHolder carries the shared buffers, the interruption flag
 * and a CARD_SEEKING status that the timeout path waits on before it reports -6. Removal detection
 * instead loops synchronously through CheckUtils with a hard-coded no-card value of -1.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import com.vanstone.trans.api.MagCardApi;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import java9.util.function.Predicate;
import java9.util.function.Supplier;

import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder.DetectCardDto;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder.DetectResult;
import ru.fenvavo.aisino_a90lib.transaction.reading.DetectCardDataHolder.DetectionStatus;
import ru.fenvavo.aisino_a90lib.utils.CheckUtils;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.logger.Logger;

/**
 * Helper for card detecting
 */
public class DetectCardHelper
{
    /**
     * Polling period in milliseconds shared by every interval loop below; each hardware check runs
     * at most once per tick, so a 3000 ms timeout allows at most about 60 attempts.
     */
    private final int readCardCheckInterval = 50;
    private final MagCardApi magCardApi = new MagCardApi();
    private final CheckUtils checkUtils = new CheckUtils();
    /**
     * One contactless helper serves both the reset cycle and every Mifare and contactless probe,
     * so all of them act on the same reader.
     */
    private final ContactlessHelper contactlessHelper = new ContactlessHelper();

    /**
     * Closes and then reopens the contactless reader, on the pinpad or the terminal as the flag
     * selects, and only logs the two return codes without acting on them.
     */
    private void resetContactlessInterface(boolean pinpad)
    {
        Logger.i("PiccClose: %s", contactlessHelper.close(pinpad));
        Logger.i("PiccOpen: %s", contactlessHelper.open(pinpad));
    }

    /**
     * Cycles the magnetic stripe reader through close, open and reset, ignoring every return
     * value.
     */
    private void resetMagneticStripeInterface()
    {
        MagCardApi.MagClose_Api();
        MagCardApi.MagOpen_Api();
        MagCardApi.MagReset_Api();
    }

    /**
     * Only the contactless and magnetic interfaces are cycled, each only when enabled; the chip
     * flag leads to no reset here.
     */
    private void resetInterfaces(boolean usePinpad, boolean isChipCardEnabled,
                                 boolean isContactlessEnabled, boolean isSwipeCardEnabled)
    {
        if (isContactlessEnabled)
            resetContactlessInterface(usePinpad);

        if (isSwipeCardEnabled)
            resetMagneticStripeInterface();
    }

    /**
     * starts detecting card interaction type.
     *
     * @param timeout                Max wait time.
     * @param isSwipedCardFlag       Is magnet card interface enabled.
     * @param isICCCardFlag          Is chip card interface enabled.
     * @param isPiccCardFlag         Is contactless card interface enabled.
     * @param interruptionFlag       Should test be interrupted (cancelled).
     * @param usePinpad              Should pinpad be used for piic.
     * @param detectCardHelperResult detecting result callback
     */
    public void detectCardPresenting(int timeout,
                                     boolean isSwipedCardFlag,
                                     boolean isICCCardFlag,
                                     boolean isPiccCardFlag,
                                     AtomicBoolean interruptionFlag,
                                     boolean usePinpad,
                                     DetectCardCallback detectCardHelperResult)
    {
        // Scratch buffers that the contactless driver fills on each probe; they stay in the DTO
        // for the whole detection, so every poll writes into the same arrays.
        byte[] cardType = new byte[2];
        byte[] serialNo = new byte[20];
        // The reset runs synchronously on the caller thread before the polling chain starts.
        resetInterfaces(usePinpad, isICCCardFlag, isPiccCardFlag, isSwipedCardFlag);
        // -1 is the no-card value: the loop keeps polling while results equal it, and an
        // interrupted or failed detection is reported with it.
        checkCard(isPiccCardFlag, cardType, serialNo, isSwipedCardFlag,
                isICCCardFlag, -1, usePinpad, timeout,
                detectCardHelperResult, interruptionFlag);
    }

    /**
     * starts detecting card interaction type.
     *
     * @param timeout                Max wait time.
     * @param cardInteractionType    Card interaction type (detection will be performed within the type)
     * @param isSwipedCardFlag       Is magnet card interface enabled.
     * @param isICCCardFlag          Is chip card interface enabled.
     * @param isPiccCardFlag         Is contactless card interface enabled.
     * @param interruptionFlag       Should detection be interrupted (cancelled).
     * @param usePinpad              Should pinpad be used for piic.
     * @param detectCardHelperResult detecting result callback
     */
    public void detectCardRemoving(int timeout,
                                   CardInteractionType cardInteractionType,
                                   boolean isSwipedCardFlag,
                                   boolean isICCCardFlag,
                                   boolean isPiccCardFlag,
                                   AtomicBoolean interruptionFlag,
                                   boolean usePinpad,
                                   DetectCardCallback detectCardHelperResult)
    {
        byte[] cardType = new byte[2];
        byte[] serialNo = new byte[20];

        resetInterfaces(usePinpad, isICCCardFlag, isPiccCardFlag, isSwipedCardFlag);

        // Stops the loop as soon as checkIfRemove returns anything but -1 (a removed-card result
        // of 4 or 8, or 0 when no interaction type was given) or the interruption flag is set.
        Predicate<DetectResult> predicate =
                (DetectResult x) -> x.getInteractionType() != -1
                        || interruptionFlag.get();
        // Captures the same buffers and the -1 no-card value, so each iteration probes only the
        // interface the card was read through.
        Supplier<DetectResult> detectResultSupplier = () -> checkIfRemove(cardInteractionType,
                isPiccCardFlag, cardType, serialNo, isSwipedCardFlag, isICCCardFlag,
                -1, usePinpad);

        // Runs on the calling thread and delivers whatever the loop returns; -6 is supplied as the
        // alternative result, the value GetCardHelper maps to TimeoutDetectCard.
        detectCardHelperResult.onCardDetected(checkUtils.loopWhileTimeoutOrLoopCondition(timeout,
                detectResultSupplier,
                new DetectResult(-6, false),
                predicate));
    }

    private void checkCard(boolean contactlessEnabled, byte[] cardType, byte[] serialNo, boolean isSwipedCardFlag,
                           boolean isICCCardFlag, int noCardValue, boolean usePinpad, int timeout,
                           DetectCardCallback detectCardHelperResult, AtomicBoolean interruption)
    {
        // A new holder per detection keeps its status, results and interruption flag apart from
        // any other run.
        DetectCardDataHolder detectCardDataHolder = new DetectCardDataHolder(interruption);
        detectCardDataHolder.setDetectCardDto(contactlessHelper, contactlessEnabled, isICCCardFlag,
                isSwipedCardFlag, cardType, serialNo, usePinpad, noCardValue);
        // The broad probe must finish before the Mifare-only re-check, and the merge needs both
        // results; subscribeOn moves the blocking hardware polls off the caller thread, and the
        // timeout bounds the whole chain, not each step.
        Single.just(detectCardDataHolder)
                .flatMap(this::detectAnyCardInterface)
                .flatMap(this::handleFirstDetection)
                .map(this::retrieveFinalResults)
                .subscribeOn(Schedulers.newThread())
                .timeout(timeout, TimeUnit.MILLISECONDS)
                .subscribe(detectCardResultHolder ->
                {
                    Logger.i("Any card interface was detected");
                    detectCardHelperResult.onCardDetected(detectCardResultHolder);
                }, e ->
                {
                    // On timeout a hardware probe may still be running, so the -6 answer is
                    // postponed until that probe has returned.
                    if (e instanceof TimeoutException)
                    {
                        Logger.i("Timeout's over, no card interface detected");
                        waitDetectionCompletingAndReturnTimeoutError(detectCardHelperResult, detectCardDataHolder);
                    }
                    else
                    {
                        Logger.e("The exception was thrown during the card detection");
                        Logger.e(e);

                        // Any other failure is reported as the no-card value (-1 on this path)
                        // with the flag false.
                        detectCardHelperResult.onCardDetected(
                                new DetectResult(detectCardDataHolder.getDetectCardDto().getNoCardDetectionValue(),
                                        false));
                    }
                });
    }

    /**
     * Checks the holder status every 50 ms and sends a -6 result at the first tick where no probe
     * is in CARD_SEEKING; while the status stays CARD_SEEKING, no callback is sent.
     */
    private void waitDetectionCompletingAndReturnTimeoutError(DetectCardCallback detectCardHelperResult,
                                                              DetectCardDataHolder detectCardDataHolder)
    {
        Observable.interval(readCardCheckInterval, TimeUnit.MILLISECONDS)
                .skipWhile(time -> detectCardDataHolder.getDetectionStatus()
                        .get() == DetectionStatus.CARD_SEEKING)/*Continue waiting until the current detecting will be completed*/
                .take(1)
                .singleOrError()
                .subscribeOn(Schedulers.newThread())
                .subscribe(time ->
                        detectCardHelperResult.onCardDetected(new DetectResult(-6, false)));
    }

    /**
     * Runs checkAllInterfaces every 50 ms, marking the status CARD_SEEKING around each call so the
     * timeout path can wait, and stores each result in the holder. The first tick whose result
     * differs from the no-card value, or that comes after an interruption, ends the loop, and the
     * holder itself is emitted, so an interrupted run carries the no-card result onward.
     */
    private Single<DetectCardDataHolder> detectAnyCardInterface(DetectCardDataHolder detectCardDataHolder)
    {
        Logger.i("Start detection");
        return Observable.interval(readCardCheckInterval, TimeUnit.MILLISECONDS)
                .map(time ->
                {
                    detectCardDataHolder.getDetectionStatus().set(DetectionStatus.CARD_SEEKING);

                    DetectResult detectResult = checkAllInterfaces(detectCardDataHolder);

                    detectCardDataHolder.getDetectionStatus().set(DetectionStatus.CARD_SEEKING_COMPLETED);
                    detectCardDataHolder.setAnyInterfaceDetectResult(detectResult);

                    return time;
                })
                .skipWhile(time -> detectCardDataHolder.getAnyInterfaceDetectResult().getInteractionType() ==
                        detectCardDataHolder.getDetectCardDto().getNoCardDetectionValue() &&
                        !detectCardDataHolder.getInterruptionFlag().get())
                .take(1)
                .singleOrError()
                .map((x) -> detectCardDataHolder);
    }

    /**
     * Only a Mifare answer (240) triggers the extra contactless-only polling; every other result
     * passes straight through.
     */
    private Single<DetectCardDataHolder> handleFirstDetection(DetectCardDataHolder detectCardDataHolder)
    {
        Logger.i("First detection is handling now");

        return detectCardDataHolder.getAnyInterfaceDetectResult().getInteractionType() == 240
            /*If is mifare card, we have to check is this contactless card*/
                ? detectOnlyPiccCardInterface(detectCardDataHolder)
                : Single.just(detectCardDataHolder);
    }

    /**
     * Polls contactless alone at 50 ms ticks. Tick 0 ends the loop only on an 8 or an
     * interruption; otherwise tick 1 ends it whatever its result, so at most two probes run.
     * Example: with no contactless answer on either tick, the stored result stays -1 and the
     * Mifare result is later kept.
     */
    private Single<DetectCardDataHolder> detectOnlyPiccCardInterface(DetectCardDataHolder detectCardDataHolder)
    {
        return Observable.interval(readCardCheckInterval, TimeUnit.MILLISECONDS)
                .map(time ->
                {
                    detectCardDataHolder.getDetectionStatus().set(DetectionStatus.CARD_SEEKING);

                    detectCardDataHolder.setContactlessDetectResult(checkOnlyPicc(detectCardDataHolder));

                    detectCardDataHolder.getDetectionStatus().set(DetectionStatus.CARD_SEEKING_COMPLETED);

                    return time;
                })
                .skipWhile(time -> detectCardDataHolder.getContactlessDetectResult().getInteractionType() !=
                        8 &&
                        time < 1 && /*Loop one additional time, if piccCard was not detected, is it has started*/
                        !detectCardDataHolder.getInterruptionFlag().get()/*Check was it interrupted*/)
                .take(1)
                .singleOrError()
                .map((x) -> detectCardDataHolder);
    }

    /**
     * Mifare answers are merged with the contactless re-check; all other results are returned
     * exactly as first detected.
     */
    private DetectResult retrieveFinalResults(DetectCardDataHolder detectCardDataHolder)
    {
        return detectCardDataHolder.getAnyInterfaceDetectResult().getInteractionType() == 240
            /*If is mifare card, merges it with the picc detecting results*/
                ? mergeDetectCardResults(detectCardDataHolder)
                : detectCardDataHolder.getAnyInterfaceDetectResult();
    }

    /**
     * Probes in fixed priority, Mifare, magnetic stripe, chip, then contactless, and returns on
     * the first call that gives 0; a disabled interface answers -1 and is passed over. Because
     * Mifare is probed first, a contactless card that answers that probe is reported as 240 here
     * and resolved later.
     */
    private DetectResult checkAllInterfaces(DetectCardDataHolder detectCardDataHolder)
    {
        if (readMifare(detectCardDataHolder.getDetectCardDto()) == 0)
        {
            Logger.i("Mifare card detected");
            // Copies the 20-byte serial buffer because the same array is handed to every later
            // contactless probe and would be overwritten.
            return new DetectResult(240, false,
                    Arrays.copyOf(detectCardDataHolder.getDetectCardDto().getSerialNo(),
                            detectCardDataHolder.getDetectCardDto().getSerialNo().length));
        }

        else if (checkMagCard(detectCardDataHolder.getDetectCardDto().isSwipedCardFlag()) == 0)
        {
            Logger.i("MagStripe detected");
            return new DetectResult(2, false);
        }

        else if (readIccCard(detectCardDataHolder.getDetectCardDto().isIccCardFlag()) == 0)
        {
            Logger.i("Contact card detected");
            return new DetectResult(4, false);
        }

        else if (readPicc(detectCardDataHolder.getDetectCardDto(), detectCardDataHolder.getInterruptionFlag()) == 0)
        {
            Logger.i("Contactless card detected");
            return new DetectResult(8, false);
        }
        else
        {
            return new DetectResult(detectCardDataHolder.getDetectCardDto().getNoCardDetectionValue(), false);
        }
    }

    /**
     * Same contactless probe as in checkAllInterfaces, with no other interface touched.
     */
    private DetectResult checkOnlyPicc(DetectCardDataHolder detectCardDataHolder)
    {
        if (readPicc(detectCardDataHolder.getDetectCardDto(), detectCardDataHolder.getInterruptionFlag()) == 0)
        {
            Logger.i("Just contactless card detected");
            return new DetectResult(8, false);
        }
        else
        {
            Logger.i("Just contactless card wasn't detected");
            return new DetectResult(detectCardDataHolder.getDetectCardDto().getNoCardDetectionValue(), false);
        }
    }

    /**
     * When the contactless re-check found a card, returns its type with the Mifare UID kept;
     * otherwise keeps the 240 result. Example: Mifare 240 plus contactless 8 gives 8 carrying the
     * Mifare UID, while Mifare 240 plus -1 stays 240.
     */
    private DetectResult mergeDetectCardResults(DetectCardDataHolder detectCardDataHolder)
    {
        if (detectCardDataHolder.getAnyInterfaceDetectResult().getInteractionType() == 240 &&
                detectCardDataHolder.getContactlessDetectResult().getInteractionType() !=
                        detectCardDataHolder.getDetectCardDto().getNoCardDetectionValue())
            return new DetectResult(detectCardDataHolder.getContactlessDetectResult().getInteractionType(),
                    false,
                    detectCardDataHolder.getAnyInterfaceDetectResult().getUid());
        else
            return detectCardDataHolder.getAnyInterfaceDetectResult();
    }

    /**
     * Probes only the interface the card was read through: a non-zero probe code means the card is
     * gone and yields 4 or 8 with the flag true, while 0 means it is still there and yields the
     * no-card value. A null type yields 0 at once. For EMV with the chip flag off, readIccCard
     * gives -1, so removal is reported on the first call. Other types always return the no-card
     * value.
     */
    private DetectResult checkIfRemove(CardInteractionType cardInteractionType,
                                       boolean isPiccCardFlag,
                                       byte[] cardType,
                                       byte[] serialNo,
                                       boolean isSwipedCardFlag,
                                       boolean isICCCardFlag,
                                       int noCardValue,
                                       boolean usePinpad)
    {
        if (cardInteractionType == null)
            return new DetectResult(0, false);

        switch (cardInteractionType)
        {
            case EMV:
                return readIccCard(isICCCardFlag) != 0
                        ? new DetectResult(4, true)
                        : new DetectResult(noCardValue, false);
            case CONTACTLESS_EMV:
            case CONTACTLESS_TRACK:
                return readPicc(contactlessHelper, isPiccCardFlag, cardType, serialNo, usePinpad) != 0
                        ? new DetectResult(8, true)
                        : new DetectResult(noCardValue, false);
            default:
                return new DetectResult(noCardValue, false);
        }
    }

    /**
     * Returns the swipe API code when enabled, else -1, so the caller treats the interface as
     * holding no card.
     */
    private int checkMagCard(boolean isSwipedCardFlag)
    {
        return isSwipedCardFlag ? MagCardApi.MagSwiped_Api() : -1;
    }

    /**
     * Variant used by removal detection: it takes its inputs directly and does not look at the
     * interruption flag.
     */
    private int readPicc(ContactlessHelper contactlessHelper,
                         boolean isPiccCardFlag,
                         byte[] cardType,
                         byte[] serialNo,
                         boolean usePinpad)
    {
        return isPiccCardFlag
                ? contactlessHelper.detect(0,
                cardType,
                serialNo,
                usePinpad)
                : -1;
    }

    /*
    The interrupt flag is checked before every picc api call,
    so that the detection loop can be stopped
     */
    private int readPicc(DetectCardDto detectCardDto, AtomicBoolean interrupt)
    {
        if (interrupt.get()/*Check this flag on every iteration*/) return -1;

        if (!detectCardDto.isPiccCardFlag()) return -1;

        return contactlessHelper.detect(0,
                detectCardDto.getCardType(),
                detectCardDto.getSerialNo(),
                detectCardDto.isPinpad());
    }

    /**
     * Same driver call as the contactless probe but with mode 109 instead of 0, gated only by the
     * contactless flag and not by interruption.
     */
    private int readMifare(DetectCardDto detectCardDto)
    {
        if (!detectCardDto.isPiccCardFlag()) return -1;

        return contactlessHelper.detect(109,
                detectCardDto.getCardType(),
                detectCardDto.getSerialNo(),
                detectCardDto.isPinpad());
    }

    /**
     * Creates a fresh ContactHelper for each probe; with the chip disabled it returns -1 without
     * touching the reader.
     */
    private int readIccCard(boolean isICCCardFlag)
    {
        return isICCCardFlag
                ? new ContactHelper().detect()
                : -1;
    }

    public enum DetectMode
    {
        PRESENT_CARD, REMOVE_CARD
    }
}
