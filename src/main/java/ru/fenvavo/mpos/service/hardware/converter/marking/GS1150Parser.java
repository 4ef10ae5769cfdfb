/*
 * Takes the first 14 characters of the marking and writes their default-charset bytes as uppercase
 * hex after prefix C51E. A shorter string throws StringIndexOutOfBoundsException.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;

public class GS1150Parser implements MarkingParser {

    private String marking;

    public GS1150Parser(String marking) {
        this.marking = marking;
    }

    @Override
    public String parse() {
        return "C51E".concat(StringUtils.toHexStringLowerCase(this.marking.substring(0, 14).getBytes()))
                .toUpperCase();
    }
}
