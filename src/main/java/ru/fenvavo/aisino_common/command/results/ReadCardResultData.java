/*
 * Immutable result of a card read: every value is set once through the constructor and is only
 * read afterwards through getters. The track data and the clear PAN are stored with the rest but
 * are kept out of the text that toString builds.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.external.TrackDataExternal;

/**
 * What a card read gave: track data, the interface used, the KSN, the fallback flag, the MIFARE
 * data, the clear PAN and the contactless outcome.
 */
public class ReadCardResultData extends CommandResultData {

    private final TrackDataExternal trackData;
    private final CardInteractionType cardInteractionType;
    private final String ksn;
    private final boolean fallback;
    private final MifareData mifareData;
    private final String clearPan;
    private final Outcome outcome;

    /**
     * Nothing is checked here: each reference argument may be null and is stored exactly as given.
     */
    public ReadCardResultData(TrackDataExternal trackData, CardInteractionType cardInteractionType, String ksn,
                              boolean fallback, MifareData mifareData, String clearPan, Outcome outcome) {
        this.trackData = trackData;
        this.cardInteractionType = cardInteractionType;
        this.ksn = ksn;
        this.fallback = fallback;
        this.mifareData = mifareData;
        this.clearPan = clearPan;
        this.outcome = outcome;
    }

    public TrackDataExternal getTrackData() {
        return trackData;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getKsn() {
        return ksn;
    }

    public boolean isFallback() {
        return fallback;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    public String getClearPan() {
        return clearPan;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    @Override
    public String toString() {
        // trackData and clearPan are left out, so neither the track data nor the clear PAN reaches
        // the log text; null fields print as "null".
        return "ReadCardResultData{cardInteractionType=" + cardInteractionType + ", ksn='" + ksn
                + "', fallback=" + fallback + ", mifareData=" + mifareData + ", outcome=" + outcome + '}';
    }
}
