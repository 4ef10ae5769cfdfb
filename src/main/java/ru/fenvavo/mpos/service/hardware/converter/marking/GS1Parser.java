/*
 * Extracts the GTIN, serial number and optional unit price from a GS1 string with one regular
 * expression. It encodes them after prefix 444D: the GTIN as 12 hex digits, and the serial and
 * price as hex of their bytes.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;

public class GS1Parser implements MarkingParser {
    /**
     * Lazily skips any leading text, then captures the 14 digits that follow the first "01".
     */
    private static final String itemIdentificationNumberPattern = ".*?01(\\d{14}).*?";
    /**
     * Right after the GTIN, "21" starts a serial of up to 20 characters drawn from a restricted
     * printable ASCII set.
     */
    private static final String serialNumberPattern = "21([\\x21-\\x22\\x25-\\x2F\\x30-\\x39\\x3A-\\x3F\\x41-\\x5A\\x5F\\x61-\\x7A]{0,20})";
    /**
     * The greedy .* finds the last "8005" followed by six digits. Without one, the second branch
     * matches the rest and leaves group 3 null.
     */
    private static final String unitPricePattern = "(?:.*8005(\\d{6})|.*)";
    /**
     * Public because GoodsMarkingRecognition matches whole strings against this same pattern.
     */
    public static final String patternString = itemIdentificationNumberPattern
            + serialNumberPattern
            + unitPricePattern;

    private String marking;

    public GS1Parser(String marking) {
        this.marking = marking;
    }

    @Override
    public String parse() {
        Pattern pattern = Pattern.compile(GS1Parser.patternString);
        Matcher matcher = pattern.matcher(this.marking);
        String gtin = "";
        String serialNumber = "";
        String unitPrice = "";
        // Each find overwrites the three values, so the groups of the last match win and a null
        // group becomes "".
        while (matcher.find())  {
            gtin = matcher.group(1) != null ? matcher.group(1) : "";
            serialNumber = matcher.group(2) != null ? matcher.group(2) : "";
            unitPrice = matcher.group(3) != null ? matcher.group(3) : "";
        }
        // With no match gtin stays "" and parseLong throws NumberFormatException. Any 14-digit
        // GTIN is below 16^12, so it fits the 12 hex digits.
        String hexGtin = String.format("%012x", Long.parseLong(gtin));
        String hexSerial = StringUtils.toHexStringLowerCase(serialNumber.getBytes());
        String hexUnitPrice = StringUtils.toHexStringLowerCase(unitPrice.getBytes());
        return "444D".concat(hexGtin).concat(hexSerial).concat(hexUnitPrice).toUpperCase();
    }
}
