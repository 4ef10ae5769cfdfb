/*
 * Encodes an 8-digit barcode as prefix 4508 plus 12 hex digits, so "12345678" gives
 * "4508000000BC614E".
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

public class EAN8Parser implements MarkingParser {
    private String marking;

    public EAN8Parser(String marking) {
        this.marking = marking;
    }

    @Override
    public String parse() {
        return "4508".concat(String.format("%012x", Long.parseLong(this.marking)))
                .toUpperCase();
    }
}
