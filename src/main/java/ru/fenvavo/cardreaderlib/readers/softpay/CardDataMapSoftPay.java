/*
 * Mutable holder that bundles what a SoftPay card read yields: a map from EMV tags to string
 * values, the card transaction type, the ksn, PIN block and PIN token strings, two MAC data
 * strings and a CVM outcome. Nothing is checked or defaulted, so each field stays null until its
 * setter is called. Each getter returns the same reference its setter stored. The tag map in
 * particular is kept as given, not copied, so later changes made through either side show up in
 * the other.
 */
package ru.fenvavo.cardreaderlib.readers.softpay;

import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CardDataMapSoftPay {
    private Map<BaseEmvTag, String> map;
    private CardTransType cardTransType;
    private String ksn;
    private String pinBlock;
    private String pinToken;
    private String macData;
    private String autoReversalMacData;
    private OutcomeCvm outcomeCvm;

    public Map<BaseEmvTag, String> getMap() {
        return map;
    }

    public void setMap(Map<BaseEmvTag, String> map) {
        this.map = map;
    }

    public CardTransType getCardTransType() {
        return cardTransType;
    }

    public void setCardTransType(CardTransType cardTransType) {
        this.cardTransType = cardTransType;
    }

    public String getKsn() {
        return ksn;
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

    public String getPinToken() {
        return pinToken;
    }

    public void setPinToken(String pinToken) {
        this.pinToken = pinToken;
    }

    public String getMacData() {
        return macData;
    }

    public void setMacData(String macData) {
        this.macData = macData;
    }

    public String getAutoReversalMacData() {
        return autoReversalMacData;
    }

    public void setAutoReversalMacData(String autoReversalMacData) {
        this.autoReversalMacData = autoReversalMacData;
    }

    public OutcomeCvm getOutcomeCvm() {
        return outcomeCvm;
    }

    public void setOutcomeCvm(OutcomeCvm outcomeCvm) {
        this.outcomeCvm = outcomeCvm;
    }
}
