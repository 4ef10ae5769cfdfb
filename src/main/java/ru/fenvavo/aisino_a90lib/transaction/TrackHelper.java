package ru.fenvavo.aisino_a90lib.transaction;

import java.nio.charset.Charset;

import ru.fenvavo.aisino_a90lib.data.Track1;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

/**
 * Parses tracks. Track 2 comes as read from the stripe (ASCII, field separator '=', sentinels ';'
 * and '?' allowed) or as the chip's track 2 equivalent data in hex (separator 'D', padding 'F').
 * Track 1 comes as the hex of its ASCII characters ("%B" PAN "^" NAME "^" YYMM ...).
 */
public class TrackHelper {

    private static final Charset ASCII = Charset.forName("ISO-8859-1");

    /** Null when the text holds no field separator. */
    public Track2 initTrack2(String track2) {
        if (track2 == null) {
            return null;
        }
        String value = track2.trim();
        if (value.startsWith(";")) {
            value = value.substring(1);
        }
        int end = value.indexOf('?');
        if (end >= 0) {
            value = value.substring(0, end);
        }
        int separator = value.indexOf('=');
        if (separator < 0) {
            value = value.toUpperCase();
            if (value.endsWith("F")) {
                value = value.substring(0, value.length() - 1);
            }
            separator = value.indexOf('D');
        }
        if (separator < 0) {
            return null;
        }
        String pan = value.substring(0, separator);
        String rest = value.substring(separator + 1);
        String expDate = rest.length() >= 4 ? rest.substring(0, 4) : null;
        String serviceCode = rest.length() >= 7 ? rest.substring(4, 7) : null;
        String discretionary = rest.length() > 7 ? rest.substring(7) : "";
        return new Track2(value, pan, expDate, serviceCode, discretionary);
    }

    /** Null when the track has no two '^' separators. */
    public Track1 initTrack1(String track1Hex) {
        if (track1Hex == null) {
            return null;
        }
        String value = new String(ByteUtils.hexStringToBytes(track1Hex), ASCII).trim();
        if (value.startsWith("%")) {
            value = value.substring(1);
        }
        int first = value.indexOf('^');
        int second = first < 0 ? -1 : value.indexOf('^', first + 1);
        if (second < 0) {
            return null;
        }
        String pan = value.substring(0, first);
        if (!pan.isEmpty() && Character.isLetter(pan.charAt(0))) {
            pan = pan.substring(1);
        }
        String name = value.substring(first + 1, second).trim();
        String rest = value.substring(second + 1);
        String expDate = rest.length() >= 4 ? rest.substring(0, 4) : null;
        return new Track1(pan, name, expDate);
    }

    /**
     * A service code starting with 2 or 6 marks a chip card: the chip must be used when the
     * terminal has a reader for it. Null or short codes need no chip.
     */
    public boolean isNeedChip(String serviceCode) {
        if (serviceCode == null || serviceCode.isEmpty()) {
            return false;
        }
        char first = serviceCode.charAt(0);
        return first == '2' || first == '6';
    }
}
