/*
 * Classifies a marking string by testing it against a fixed sequence of patterns and returning the
 * first type that matches. Because the order decides the result, all-digit strings of 8, 13 or 14
 * characters are taken as plain barcodes before any GS1 check. A whole-string GS1 match is
 * preferred over the fixed-length 29, 20, 68 and 150 forms. A string that fits none is UNKNOWN,
 * and a null marking throws NullPointerException in the first Pattern.matches.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

import java.util.regex.Pattern;

class GoodsMarkingRecognition {

    GoodsMarkingType recognize(String marking) {

        if (isEAN8(marking)) { return GoodsMarkingType.EAN_8; }
        if (isEAN13(marking)) { return GoodsMarkingType.EAN_13; }
        if (isEAN14(marking)) { return GoodsMarkingType.ITF_14; }
        if (isGS1(marking)) { return GoodsMarkingType.GS1; }
        if (isGS1_29(marking)) { return GoodsMarkingType.GS1_29; }
        if (isGS1_20(marking)) { return GoodsMarkingType.GS1_20; }
        if (isGS1_68(marking)) { return GoodsMarkingType.GS1_68; }
        if (isGS1_150(marking)) { return GoodsMarkingType.GS1_150; }
        return GoodsMarkingType.UNKNOWN;
    }

    private boolean isEAN8(String marking) {
        return Pattern.matches("^\\d{8}$", marking);
    }

    private boolean isEAN13(String marking) {
        return Pattern.matches("^\\d{13}$", marking);
    }

    private boolean isEAN14(String marking) {
        return Pattern.matches("^\\d{14}$", marking);
    }

    /**
     * The length exclusions stop a digit string of 8, 13 or 14 characters from being treated as
     * GS1, even when the check order changes.
     */
    private boolean isGS1(String marking) {
        return marking.length() != 8
                && marking.length() != 13
                && marking.length() != 14
                && Pattern.matches(GS1Parser.patternString, marking);
    }

    /**
     * A 29-character string that fails the GS1 pattern lands here only when its first 14
     * characters are digits, the GTIN that GS129Parser reads.
     */
    private boolean isGS1_29(String marking) {
        return !Pattern.matches(GS1Parser.patternString, marking)
                && Pattern.matches("(?s)^\\d{14}.{15}$", marking);
    }

    /**
     * Two uppercase letters, six digits and ten uppercase letters or digits, joined by hyphens: 20
     * characters in all.
     */
    private boolean isGS1_20(String marking) {
        return Pattern.matches("^([A-Z]{2})-([0-9]{6})-([A-Z0-9]{10})$", marking);
    }

    /**
     * Rejected when "01" and "21" both occur anywhere in the string, whether or not they are
     * adjacent.
     */
    private boolean isGS1_68(String marking) {
        return !isContains0121(marking)
                && Pattern.matches("^[A-Z0-9]{68}$", marking);
    }

    private boolean isGS1_150(String marking) {
        return !isContains0121(marking)
                && Pattern.matches("^[A-Z0-9]{150}$", marking);
    }

    private boolean isContains0121(String marking) {
        return marking.contains("01") && marking.contains("21");
    }
}
