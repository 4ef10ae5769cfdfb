/*
 * Immutable result of one card read. The constructor stores eight values without checks, and each
 * getter returns one as stored. Which fields carry data depends on the interface: tracks for a
 * magnetic stripe, kernel data for contactless, MIFARE data for MIFARE cards. Nothing here rejects
 * null for the others.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.transaction.TrackData;
import ru.fenvavo.aisino_common.command.results.MifareData;
import ru.fenvavo.aisino_common.enums.CardInteractionType;

/**
 * What one card read gave: tracks (magnetic stripe only), the interface, the KSN (hex), the PAN,
 * whether a PIN may follow, the contactless kernel data, the MIFARE data and the fallback flag.
 */
public class GetCardResult {

    /**
     * Held by reference, so an encrypted track set later on this TrackData through
     * setEncryptedTrack is visible through this result too.
     */
    private final TrackData trackData;
    private final CardInteractionType cardInteractionType;
    private final String ksn;
    private final String pan;
    private final boolean pinRequired;
    private final ContactlessData contactlessData;
    private final MifareData mifareData;
    private final boolean fallback;

    public GetCardResult(TrackData trackData, CardInteractionType cardInteractionType, String ksn, String pan,
                         boolean pinRequired, ContactlessData contactlessData, MifareData mifareData, boolean fallback) {
        this.trackData = trackData;
        // GetTlvHelper uses this value to choose the kernel. EMV reads tags from the contact
        // kernel, while CONTACTLESS_EMV and CONTACTLESS_TRACK read from the contactless kernels.
        // Null or any other value yields an empty, not-present result.
        this.cardInteractionType = cardInteractionType;
        this.ksn = ksn;
        this.pan = pan;
        this.pinRequired = pinRequired;
        this.contactlessData = contactlessData;
        this.mifareData = mifareData;
        this.fallback = fallback;
    }

    public TrackData getTrackData() {
        return trackData;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getKsn() {
        return ksn;
    }

    public String getPan() {
        return pan;
    }

    public boolean isPinRequired() {
        return pinRequired;
    }

    public ContactlessData getContactlessData() {
        return contactlessData;
    }

    public MifareData getMifareData() {
        return mifareData;
    }

    public boolean isFallback() {
        return fallback;
    }
}
