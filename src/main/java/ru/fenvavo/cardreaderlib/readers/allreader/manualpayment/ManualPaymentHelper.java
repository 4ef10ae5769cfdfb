package ru.fenvavo.cardreaderlib.readers.allreader.manualpayment;

/**
 * Helper class for manual payment
 */
public class ManualPaymentHelper {

    /**
     * Joins PAN and expiry with "=" with no check. For example, "1234" and "5678" give
     * "1234=5678", and a null argument becomes the text "null".
     */
    public static String assembleTrack2(String pan, String expiryDate) {
        return pan + "=" + expiryDate;
    }

}
