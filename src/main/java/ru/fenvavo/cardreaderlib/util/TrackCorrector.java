package ru.fenvavo.cardreaderlib.util;

import java.util.Locale;

/**
 * Brings an encrypted track from a reader to the form the host expects: upper-case hex without
 * separators, cut to whole 8-byte cipher blocks.
 */
public final class TrackCorrector {

    private static final int BLOCK_HEX_LENGTH = 16;

    private TrackCorrector() {
    }

    /**
     * Null stays null; a track shorter than one block is returned cleaned but uncut.
     */
    public static String correctEncryptedTrack(String encryptedTrack) {
        if (encryptedTrack == null) {
            return null;
        }
        String hex = encryptedTrack.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
        int whole = hex.length() - hex.length() % BLOCK_HEX_LENGTH;
        return whole == 0 ? hex : hex.substring(0, whole);
    }
}
