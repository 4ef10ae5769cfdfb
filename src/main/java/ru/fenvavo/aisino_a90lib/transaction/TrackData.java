/*
 * Holds three tracks and their lengths in final fields, plus one mutable field for the encrypted
 * tracks. That field stays null until setEncryptedTrack is called.
 */
package ru.fenvavo.aisino_a90lib.transaction;

/**
 * Tracks read from a magnetic stripe, as ASCII bytes with their lengths, and the encrypted tracks
 * once they are encrypted.
 */
public class TrackData {

    private final byte[] track1;
    /**
     * Lengths are stored apart from the arrays and never checked against them.
     * MagneticStripeParser passes each array's own length.
     */
    private final int track1Len;
    private final byte[] track2;
    private final int track2Len;
    private final byte[] track3;
    private final int track3Len;
    /**
     * Only non-final field. It is null until set, so readers of getEncryptedTrack must handle
     * null.
     */
    private byte[] encryptedTrack;

    public TrackData(byte[] track1, int track1Len, byte[] track2, int track2Len, byte[] track3, int track3Len) {
        this.track1 = track1;
        this.track1Len = track1Len;
        this.track2 = track2;
        this.track2Len = track2Len;
        this.track3 = track3;
        this.track3Len = track3Len;
    }

    public byte[] getTrack1() {
        return track1;
    }

    public int getTrack1Len() {
        return track1Len;
    }

    public byte[] getTrack2() {
        return track2;
    }

    public int getTrack2Len() {
        return track2Len;
    }

    public byte[] getTrack3() {
        return track3;
    }

    public int getTrack3Len() {
        return track3Len;
    }

    public byte[] getEncryptedTrack() {
        return encryptedTrack;
    }

    public void setEncryptedTrack(byte[] encryptedTrack) {
        this.encryptedTrack = encryptedTrack;
    }

    @Override
    public String toString() {
        // Only the three lengths are printed. Track bytes and encrypted data never appear in this
        // text.
        return "TrackData{track1Len=" + track1Len + ", track2Len=" + track2Len + ", track3Len=" + track3Len + '}';
    }
}
