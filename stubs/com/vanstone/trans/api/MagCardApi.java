// Stand-in for the magnetic stripe reader API of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

public class MagCardApi {

    private static volatile byte[] swipedCard;

    /**
     * Stand-in's way to swipe a card: the raw reader record (as MagRead_Api gives it) is held until
     * it is read.
     */
    public static void swipe(byte[] cardRecord) {
        swipedCard = cardRecord;
    }

    public static int MagOpen_Api() {
        return 0;
    }

    public static int MagClose_Api() {
        return 0;
    }

    public static int MagReset_Api() {
        return 0;
    }

    /** 0 while a swiped card waits to be read, -1 otherwise. */
    public static int MagSwiped_Api() {
        return swipedCard != null ? 0 : -1;
    }

    /**
     * Copies the swiped record into cardInfo and its length into the first byte of lengthOut.
     * Answers 49 ('1', read) or 55 ('7', nothing to read).
     */
    public static int MagRead_Api(byte[] cardInfo, byte[] lengthOut) {
        byte[] card = swipedCard;
        swipedCard = null;
        if (card == null) {
            return 55;
        }
        System.arraycopy(card, 0, cardInfo, 0, Math.min(card.length, cardInfo.length));
        if (lengthOut != null && lengthOut.length > 0) {
            lengthOut[0] = (byte) card.length;
        }
        return 49;
    }
}
