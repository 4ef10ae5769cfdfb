/*
 * Holds the state shared during card detection: a detection status and an interruption flag, both
 * atomic, plus the latest detection results and a DetectCardDto with the detection parameters. The
 * interruption flag is the caller's own instance, so anyone holding it sees the same value through
 * this holder. The result and DTO fields are plain fields, unlike the two atomic ones.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;

public class DetectCardDataHolder {
    public DetectCardDataHolder(AtomicBoolean interruptionFlag) {
        // The reference starts out holding null rather than PREPARING, and stays null until a
        // stage is set.
        detectionStatus = new AtomicReference<>();
        // The flag is stored by reference, so setting it from outside is visible through
        // getInterruptionFlag.
        this.interruptionFlag = interruptionFlag;
    }

    private final AtomicReference<DetectionStatus> detectionStatus;
    private final AtomicBoolean interruptionFlag;
    private DetectResult anyInterfaceDetectResult;
    private DetectResult contactlessDetectResult;
    private DetectCardDto detectCardDto;

    public AtomicReference<DetectionStatus> getDetectionStatus() {
        return detectionStatus;
    }

    public AtomicBoolean getInterruptionFlag() {
        return interruptionFlag;
    }

    public DetectResult getAnyInterfaceDetectResult() {
        return anyInterfaceDetectResult;
    }

    public void setAnyInterfaceDetectResult(DetectResult anyInterfaceDetectResult) {
        this.anyInterfaceDetectResult = anyInterfaceDetectResult;
    }

    public DetectResult getContactlessDetectResult() {
        return contactlessDetectResult;
    }

    public void setContactlessDetectResult(DetectResult contactlessDetectResult) {
        this.contactlessDetectResult = contactlessDetectResult;
    }

    public DetectCardDto getDetectCardDto() {
        return detectCardDto;
    }

    /**
     * Each call replaces any earlier DTO with a new one; the cardType and serialNo arrays are
     * stored as given, not copied.
     */
    public void setDetectCardDto(ContactlessHelper contactlessHelper, boolean piccCardFlag, boolean iccCardFlag, boolean swipedCardFlag, byte[] cardType, byte[] serialNo, boolean isPinpad, int noCardDetectionValue) {
        this.detectCardDto = new DetectCardDto(contactlessHelper, piccCardFlag, iccCardFlag, swipedCardFlag, cardType, serialNo, isPinpad, noCardDetectionValue);
    }

    /**
     * Detection stages in their declared order; the holder never advances the stage itself, so
     * callers must set it through getDetectionStatus.
     */
    public enum DetectionStatus {
        PREPARING, CARD_SEEKING, CARD_SEEKING_COMPLETED
    }

    /**
     * A non-static inner class with a private constructor, so instances are created only through
     * setDetectCardDto on an enclosing holder.
     */
    public class DetectCardDto {
        final int noCardDetectionValue;
        final ContactlessHelper contactlessHelper;
        final boolean swipedCardFlag;
        final boolean piccCardFlag;
        final boolean iccCardFlag;
        final byte[] cardType;
        final byte[] serialNo;
        final boolean pinpad;

        private DetectCardDto(ContactlessHelper contactlessHelper, boolean piccCardFlag, boolean iccCardFlag, boolean swipedCardFlag, byte[] cardType, byte[] serialNo, boolean pinpad, int noCardDetectionValue) {
            this.noCardDetectionValue = noCardDetectionValue;
            this.contactlessHelper = contactlessHelper;
            this.swipedCardFlag = swipedCardFlag;
            this.piccCardFlag = piccCardFlag;
            this.iccCardFlag = iccCardFlag;
            this.cardType = cardType;
            this.serialNo = serialNo;
            this.pinpad = pinpad;
        }

        public ContactlessHelper getContactlessHelper() {
            return contactlessHelper;
        }

        public int getNoCardDetectionValue() {
            return noCardDetectionValue;
        }

        public boolean isPiccCardFlag() {
            return piccCardFlag;
        }

        public boolean isIccCardFlag() {
            return iccCardFlag;
        }

        public boolean isSwipedCardFlag() {
            return swipedCardFlag;
        }

        public byte[] getCardType() {
            return cardType;
        }

        public byte[] getSerialNo() {
            return serialNo;
        }

        public boolean isPinpad() {
            return pinpad;
        }
    }

    /**
     * Static nested class with three constructors that fill different subsets of fields. The
     * three-argument form sets uid, and the five-argument form sets track, len and readingResult.
     * Fields the chosen constructor does not set stay null or 0.
     */
    public static class DetectResult {
        public DetectResult(int interactionType, boolean cardRemoved) {
            this.interactionType = interactionType;
            this.cardRemoved = cardRemoved;
        }

        public DetectResult(int interactionType, boolean cardRemoved, byte[] uid) {
            this.interactionType = interactionType;
            this.cardRemoved = cardRemoved;
            this.uid = uid;
        }

        /**
         * readingResult comes before track and len in this parameter list, even though it is
         * assigned last.
         */
        public DetectResult(int interactionType, boolean cardRemoved, int readingResult, byte[] track, byte[] len) {
            this.interactionType = interactionType;
            this.cardRemoved = cardRemoved;
            this.track = track;
            this.len = len;
            this.readingResult = readingResult;
        }

        /**
         * interactionType and cardRemoved are final and set by every constructor; the remaining
         * fields are optional.
         */
        private final int interactionType;
        private final boolean cardRemoved;
        private byte[] track;
        private byte[] len;
        private int readingResult;
        private byte[] uid;

        public int getInteractionType() {
            return interactionType;
        }

        public byte[] getTrack() {
            return track;
        }

        public byte[] getLen() {
            return len;
        }

        public byte[] getUid() {
            return uid;
        }

        public int getReadingResult() {
            return readingResult;
        }

        public boolean isCardRemoved() {
            return cardRemoved;
        }
    }
}
