/*
 * Fallback encoding with no type prefix. An empty marking, or one under 30 default-charset bytes,
 * gives "0000". Otherwise only the first 30 bytes are written as 60 uppercase hex digits.
 */
package ru.fenvavo.mpos.service.hardware.converter.marking;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;

public class UnknownParser implements MarkingParser {
    private String marking;

    public UnknownParser(String marking) {
        this.marking = marking;
    }

    @Override
    public String parse() {
        if (this.marking.isEmpty() || this.marking.getBytes().length < 30) {
            return "0000";
        }
        byte[] tlvMarkingBytes = new byte[30];
        // Bytes after the thirtieth are dropped, so two longer markings that share their first 30
        // bytes encode the same.
        System.arraycopy(this.marking.getBytes(), 0, tlvMarkingBytes, 0, 30);
        return StringUtils.toHexStringLowerCase(tlvMarkingBytes).toUpperCase();
    }
}
