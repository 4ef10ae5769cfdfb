/*
 * Encodes a 14-digit barcode as prefix 4909 plus the number in 12 zero-padded uppercase hex
 * digits.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

public class ITF14Parser implements MarkingParser {

    private String marking;

    public ITF14Parser(String marking) {
        this.marking = marking;
    }

    @Override
    public String parse() {
        return "4909".concat(String.format("%012x", Long.parseLong(this.marking)))
                .toUpperCase();
    }
}
