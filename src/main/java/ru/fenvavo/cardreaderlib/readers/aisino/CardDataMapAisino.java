/*
 * Mutable holder that bundles encrypted hashes, a CVM outcome, a transaction type, ksn, track
 * data, a PIN block and an EMV tag map. Every field starts null and changes only through its
 * setter, and each getter returns the stored reference as it is.
 */
package ru.fenvavo.cardreaderlib.readers.aisino;

import java.util.Map;

import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.cardreaderlib.data.EncryptedHashesContainer;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataMapAisino {

    /**
     * Held by reference and neither copied nor checked for null.
     */
    private EncryptedHashesContainer encryptedHashesContainer;
    private OutcomeCvm outcomeCvm;
    private CardTransType cardTransType;
    private String ksn;
    private TrackDataExternal trackData;
    /**
     * Kept as a plain String; nothing here formats or validates it.
     */
    private String pinBlock;
    /**
     * Keyed by EMV tag objects rather than the tag strings that ParserTlvInMap produces. The
     * caller that sets it keeps sharing the same map.
     */
    private Map<BaseEmvTag, String> map;

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    public void setEncryptedHashesContainer(EncryptedHashesContainer encryptedHashesContainer) {
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public OutcomeCvm getOutcomeCvm() {
        return outcomeCvm;
    }

    public void setOutcomeCvm(OutcomeCvm outcomeCvm) {
        this.outcomeCvm = outcomeCvm;
    }

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getKsn() {
        return ksn;
    }

    public TrackDataExternal getTrackData() {
        return trackData;
    }

    public void setTrackData(TrackDataExternal trackData) {
        this.trackData = trackData;
    }

    public Map<BaseEmvTag, String> getMap() {
        return map;
    }

    public void setMap(Map<BaseEmvTag, String> map) {
        this.map = map;
    }
}
