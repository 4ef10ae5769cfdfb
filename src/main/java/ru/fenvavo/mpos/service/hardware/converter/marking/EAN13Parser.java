/*
 * Encodes a 13-digit barcode as prefix 450D plus the number in 12 zero-padded uppercase hex
 * digits.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

public class EAN13Parser implements MarkingParser {
    private String marking;

    public EAN13Parser(String marking) {
        this.marking = marking;
    }

    @Override
    public String parse() {
        return "450D".concat(String.format("%012x", Long.parseLong(this.marking)))
                .toUpperCase();
    }
}
