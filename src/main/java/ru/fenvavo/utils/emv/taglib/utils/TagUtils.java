package ru.fenvavo.utils.emv.taglib.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * BER-TLV as hex strings. Parsing is flat: the value of a constructed tag (e.g. 71, 72) is kept as
 * it is, not split further.
 */
public final class TagUtils {

    private TagUtils() {
    }

    /**
     * Parses a hex TLV string into tag -> value, both upper-case hex, in the order met. A tag met
     * twice keeps its last value. Throws IllegalArgumentException on malformed data.
     */
    public static Map<String, String> parseWithUniqueTags(String tlv) {
        Map<String, String> result = new LinkedHashMap<>();
        String hex = tlv.replace(" ", "").toUpperCase();
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd TLV length: " + hex.length());
        }
        int pos = 0;
        int end = hex.length();
        while (pos < end) {
            int first = byteAt(hex, pos);
            // 00 and FF are padding between objects
            if (first == 0x00 || first == 0xFF) {
                pos += 2;
                continue;
            }
            int tagStart = pos;
            pos += 2;
            if ((first & 0x1F) == 0x1F) {
                int next;
                do {
                    next = byteAt(hex, pos);
                    pos += 2;
                } while ((next & 0x80) != 0);
            }
            String tag = hex.substring(tagStart, pos);

            int length = byteAt(hex, pos);
            pos += 2;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                if (count == 0 || count > 3) {
                    throw new IllegalArgumentException("Bad length of tag " + tag);
                }
                length = 0;
                for (int i = 0; i < count; i++) {
                    length = (length << 8) | byteAt(hex, pos);
                    pos += 2;
                }
            }
            int valueEnd = pos + length * 2;
            if (valueEnd > end) {
                throw new IllegalArgumentException("Value of tag " + tag + " runs past the end");
            }
            result.put(tag, hex.substring(pos, valueEnd));
            pos = valueEnd;
        }
        return result;
    }

    /**
     * Joins the tags in the map's iteration order; entries with a null tag or value are left out.
     */
    public static String buildTLV(Map<String, String> tags) {
        StringBuilder builder = new StringBuilder();
        if (tags == null) {
            return builder.toString();
        }
        for (Map.Entry<String, String> entry : tags.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.append(buildTLVForTag(entry.getKey(), entry.getValue()));
            }
        }
        return builder.toString();
    }

    /**
     * tag + BER length of the value in bytes + value.
     */
    public static String buildTLVForTag(String tag, String value) {
        return tag + encodeLength(value.length() / 2) + value;
    }

    static String encodeLength(int length) {
        if (length < 0x80) {
            return String.format("%02X", length);
        } else if (length <= 0xFF) {
            return String.format("81%02X", length);
        } else if (length <= 0xFFFF) {
            return String.format("82%04X", length);
        }
        return String.format("83%06X", length);
    }

    private static int byteAt(String hex, int pos) {
        if (pos + 2 > hex.length()) {
            throw new IllegalArgumentException("TLV ends inside a tag or length");
        }
        return Integer.parseInt(hex.substring(pos, pos + 2), 16);
    }
}
