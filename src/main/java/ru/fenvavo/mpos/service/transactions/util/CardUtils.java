package ru.fenvavo.mpos.service.transactions.util;

import ru.fenvavo.mpos.service.network.ServerChoose;

/**
 * Card number helpers.
 */
public final class CardUtils {

    private static final char MASK_CHAR = '*';
    private static final int VISIBLE_PREFIX = 6;
    private static final int VISIBLE_SUFFIX = 4;

    private CardUtils() {
    }

    /**
     * Masks a card number before it is sent. The 2.0 API takes the first six and the last four
     * digits in the clear (e.g. 4111111111111111 gives 411111******1111); the older APIs only the
     * last four (************1111). A number too short to mask, or one already masked, is sent as
     * it is; null stays null.
     */
    public static String maskPan(String pan, ServerChoose serverChoose) {
        if (pan == null || pan.indexOf(MASK_CHAR) >= 0) {
            return pan;
        }
        int prefix = serverChoose == ServerChoose.API_2_0 ? VISIBLE_PREFIX : 0;
        if (pan.length() <= prefix + VISIBLE_SUFFIX) {
            return pan;
        }
        StringBuilder masked = new StringBuilder(pan.length());
        masked.append(pan, 0, prefix);
        for (int i = prefix; i < pan.length() - VISIBLE_SUFFIX; i++) {
            masked.append(MASK_CHAR);
        }
        masked.append(pan, pan.length() - VISIBLE_SUFFIX, pan.length());
        return masked.toString();
    }
}
