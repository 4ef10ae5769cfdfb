/*
 * Mutable holder for what a Spire card read yields: a map from EMV tags to string values, the card
 * transaction type and a masked track 2 string. Fields start null and are returned exactly as set;
 * the map reference is stored, not copied.
 */
package ru.fenvavo.cardreaderlib.readers.spire.data;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataMapSpire {
    private Map<BaseEmvTag, String> map;
    private CardTransType cardTransType;
    private String maskedTrack2Data;

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }

    public Map<BaseEmvTag, String> getMap() {
        return map;
    }

    public void setMap(Map<BaseEmvTag, String> map) {
        this.map = map;
    }

    public String getMaskedTrack2Data() {
        return maskedTrack2Data;
    }

    public void setMaskedTrack2Data(String maskedTrack2Data) {
        this.maskedTrack2Data = maskedTrack2Data;
    }
}
