package ru.fenvavo.aisino_a90lib.helper.pinpad.management;

import java.nio.charset.Charset;
import java.util.Locale;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

/**
 * The pinpad's PIN prompt as TLVs (hex): tag 01 the timeout in seconds (one byte), tag 02 the
 * title and tag 03 the message, both in the pinpad's Cyrillic code page (windows-1251). A null
 * text leaves its TLV out; texts are cut to 127 bytes.
 */
public class PinpadPinPromptTlvBuilder {

    private static final Charset PINPAD_CHARSET = Charset.forName("windows-1251");
    private static final int MAX_LENGTH = 127;

    public String build(int timeoutSec, String title, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append(tlv(0x01, new byte[]{(byte) Math.min(Math.max(timeoutSec, 0), 0xFF)}));
        if (title != null) {
            builder.append(tlv(0x02, title.getBytes(PINPAD_CHARSET)));
        }
        if (message != null) {
            builder.append(tlv(0x03, message.getBytes(PINPAD_CHARSET)));
        }
        return builder.toString();
    }

    private String tlv(int tag, byte[] value) {
        int length = Math.min(value.length, MAX_LENGTH);
        return String.format(Locale.US, "%02X%02X", tag, length) + ByteUtils.bytesToHexString(ByteUtils.cutByteArray(value, length));
    }
}
