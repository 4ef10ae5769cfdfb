/*
 * Masks a card number by keeping a visible prefix and suffix and replacing the middle with '*'.
 * The counts come from MaskPanConfigurationData, or are 6 and 4 when no configuration is given.
 */
package ru.fenvavo.cardreaderlib.util;

import java.util.Arrays;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;

public class MaskPanHelper {
    private static final char MaskSymbol = '*';
    private static final int DefaultLeftVisible = 6;
    private static final int DefaultRightVisible = 4;

    public static String mask(String originalPan, MaskPanConfigurationData maskPanConfigurationData) {
        if (originalPan == null) return null;
        // Negative counts are rejected before any masking.
        if (maskPanConfigurationData != null && (maskPanConfigurationData.getPanMaskLeftVisible() < 0
                || maskPanConfigurationData.getPanMaskRightVisible() < 0)) {
            throw new IllegalArgumentException("Wrong parameters");
        }

        int visibleFromLeft = maskPanConfigurationData != null ? maskPanConfigurationData.getPanMaskLeftVisible() : DefaultLeftVisible;
        int visibleFromRight = maskPanConfigurationData != null ? maskPanConfigurationData.getPanMaskRightVisible() : DefaultRightVisible;

        // A number no longer than both visible parts together is returned unmasked, since nothing
        // would be hidden; with 6 and 4, a 10-digit value stays as it is.
        if (originalPan.length() <= visibleFromLeft + visibleFromRight) {
            return originalPan;
        }
        // For "1234567890123456" with 6 and 4, 16 - 10 = 6 stars give "123456******3456".
        String starsString = getIdenticalSymbolsString(originalPan.length() - (visibleFromLeft + visibleFromRight), MaskSymbol);

        return String.format("%s%s%s", originalPan.substring(0, visibleFromLeft),
                starsString, originalPan.substring(originalPan.length() - visibleFromRight));
    }

    private static String getIdenticalSymbolsString(int length, char symbol) {
        char[] chars = new char[length];
        Arrays.fill(chars, symbol);
        return new String(chars);
    }
}
