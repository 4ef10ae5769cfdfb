package ru.fenvavo.aisino_a90lib.helper.magnetic;

import java.util.Arrays;

import ru.fenvavo.aisino_a90lib.transaction.TrackData;

/**
 * Splits the magnetic reader's record into the three tracks. The record holds each track as a
 * length byte followed by that many ASCII bytes, track 1, then 2, then 3 (an absent track has
 * length 0). Track 2 must be there.
 */
public class MagneticStripeParser {

    private static final int TRACK_COUNT = 3;

    public TrackData getTrackData(byte[] record) throws MagneticStripeParseException {
        if (record == null) {
            throw new MagneticStripeParseException("No record");
        }
        byte[][] tracks = new byte[TRACK_COUNT][];
        int offset = 0;
        for (int i = 0; i < TRACK_COUNT; i++) {
            if (offset >= record.length) {
                throw new MagneticStripeParseException("Record ends before track " + (i + 1));
            }
            int length = record[offset] & 0xFF;
            offset++;
            if (offset + length > record.length) {
                throw new MagneticStripeParseException("Track " + (i + 1) + " is longer than the record");
            }
            tracks[i] = Arrays.copyOfRange(record, offset, offset + length);
            offset += length;
        }
        if (tracks[1].length == 0) {
            throw new MagneticStripeParseException("No track 2");
        }
        return new TrackData(tracks[0], tracks[0].length, tracks[1], tracks[1].length, tracks[2], tracks[2].length);
    }
}
