package ru.fenvavo.aisino_common.external;

/**
 * Card tracks as hex strings of their ASCII characters, plus the encrypted track. An empty
 * instance (no-arg constructor) holds nulls.
 */
public class TrackDataExternal {

    private final String track1;
    private final String track2;
    private final String track3;
    private final String encryptedTrack;

    public TrackDataExternal() {
        this(null, null, null, null);
    }

    public TrackDataExternal(String track1, String track2, String track3, String encryptedTrack) {
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
        this.encryptedTrack = encryptedTrack;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    public String getEncryptedTrack() {
        return encryptedTrack;
    }

    /**
     * Track contents stay out of the log; only which tracks are present is printed.
     */
    @Override
    public String toString() {
        return "TrackDataExternal{track1=" + (track1 != null) + ", track2=" + (track2 != null)
                + ", track3=" + (track3 != null) + ", encryptedTrack=" + (encryptedTrack != null) + '}';
    }
}
