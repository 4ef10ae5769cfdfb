package ru.fenvavo.cardreaderlib.readers.roam.df6f;

import ru.fenvavo.cardreaderlib.enums.ContactlessMode;

/**
 * Reads from the reader's contactless outcome (DF6F) whether the card was read in EMV or in
 * magnetic stripe mode. The low bits of the first byte hold the mode: 1 for EMV, 2 for magnetic
 * stripe.
 */
public class AnalyzerContactlessMode {

    public TypeCardAccess getContactlessTypeCardAccess(Object df6f, ContactlessMode contactlessMode) {
        if (df6f == null) {
            return TypeCardAccess.UNKNOWN;
        }
        String value = df6f.toString();
        if (value.length() < 2) {
            return TypeCardAccess.UNKNOWN;
        }
        int firstByte;
        try {
            firstByte = Integer.parseInt(value.substring(0, 2), 16);
        } catch (NumberFormatException e) {
            return TypeCardAccess.UNKNOWN;
        }
        switch (firstByte & 0x0F) {
            case 1:
                return TypeCardAccess.TLV;
            case 2:
                return TypeCardAccess.TRACK_DATA;
            default:
                return TypeCardAccess.UNKNOWN;
        }
    }
}
