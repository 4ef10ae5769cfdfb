/*
 * Reads a 14-digit GTIN from characters 0–13 and an 11-character serial from 14–24; characters
 * from 25 on are ignored.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;

public class GS129Parser implements MarkingParser {
    private String marking;

    public GS129Parser(String marking) {
        this.marking = marking;
    }

    @Override
    public String parse() {
        String gtin = this.marking.substring(0, 14);
        String serialNumber = this.marking.substring(14, 25);
        String hexGtin = String.format("%012x", Long.parseLong(gtin));
        // %-13s right-pads the 11-character serial with two spaces, so the serial part is 26 hex
        // digits.
        String hexSerial = StringUtils.toHexStringLowerCase(String.format("%-13s", serialNumber).getBytes());
        return "444D".concat(hexGtin).concat(hexSerial).toUpperCase();
    }
}
