/*
 * Writes every default-charset byte of the marking as uppercase hex after prefix 5246. A
 * 20-character ASCII serial gives 40 hex digits.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;

public class GS120Parser implements MarkingParser {

    private String marking;

    public GS120Parser(String marking) {
        this.marking = marking;
    }

    @Override
    public String parse() {
        return "5246".concat(StringUtils.toHexStringLowerCase(this.marking.getBytes()).toUpperCase())
                .toUpperCase();
    }
}
