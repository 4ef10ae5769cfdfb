/*
 * Takes characters 8 through 30 (23 characters) of the marking and writes their bytes as uppercase
 * hex after prefix C514.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;

public class GS168Parser implements MarkingParser {

    private String marking;

    public GS168Parser(String marking) {
        this.marking = marking;

    }

    @Override
    public String parse() {
        return "C514".concat(StringUtils.toHexStringLowerCase(marking.substring(8, 31).getBytes()))
                .toUpperCase();
    }
}
