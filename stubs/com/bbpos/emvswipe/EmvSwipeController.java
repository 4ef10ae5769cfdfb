// Stand-in for the BBPOS EMV reader SDK's controller (com.bbpos.emvswipe): its result enums and
// its TLV decoder.
package com.bbpos.emvswipe;

import java.util.Hashtable;
import java.util.Locale;

public class EmvSwipeController {

    public enum TransactionResult {
        APPROVED,
        DECLINED,
        TERMINATED,
        CANCELED
    }

    public enum BatteryStatus {
        LOW,
        CRITICALLY_LOW
    }

    /**
     * Decodes a BER-TLV hex string into tag (upper-case hex) -> value (hex); the tags inside
     * constructed templates are decoded as well. Decoding stops at the first malformed element.
     */
    public static Hashtable<String, String> decodeTlv(String tlv) {
        Hashtable<String, String> result = new Hashtable<>();
        if (tlv != null) {
            decode(tlv.toUpperCase(Locale.ROOT), result);
        }
        return result;
    }

    private static void decode(String hex, Hashtable<String, String> result) {
        int pos = 0;
        while (pos + 4 <= hex.length()) {
            int tagStart = pos;
            int first = Integer.parseInt(hex.substring(pos, pos + 2), 16);
            pos += 2;
            if ((first & 0x1F) == 0x1F) {
                int next;
                do {
                    if (pos + 2 > hex.length()) {
                        return;
                    }
                    next = Integer.parseInt(hex.substring(pos, pos + 2), 16);
                    pos += 2;
                } while ((next & 0x80) != 0);
            }
            String tag = hex.substring(tagStart, pos);
            if (pos + 2 > hex.length()) {
                return;
            }
            int length = Integer.parseInt(hex.substring(pos, pos + 2), 16);
            pos += 2;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                if (count == 0 || count > 3 || pos + 2 * count > hex.length()) {
                    return;
                }
                length = Integer.parseInt(hex.substring(pos, pos + 2 * count), 16);
                pos += 2 * count;
            }
            if (pos + 2 * length > hex.length()) {
                return;
            }
            String value = hex.substring(pos, pos + 2 * length);
            pos += 2 * length;
            result.put(tag, value);
            if ((first & 0x20) != 0) {
                decode(value, result);
            }
        }
    }
}
