/*
 * Fills the card data from a reader payload that is a HashMap of string keys to string values.
 * addData takes the PAN, cardholder name, expiry, KSN and encrypted tracks, and ignores null or
 * empty values. The separate track keys are applied after encTracks, so they replace it when they
 * hold data, and trackLen follows whichever track was stored last.
 */
package ru.fenvavo.cardreaderlib.parser.carddata;

import java.util.HashMap;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.MaskPanConfigurationData;
import ru.fenvavo.cardreaderlib.parser.BinRangePaymentSystemData;

/**
 * Реализация метода createWithObject
 */
public class CardDataRed extends CardData {

    public CardDataRed(final List<BinRangePaymentSystemData> binRangePaymentSystemDataList, final MaskPanConfigurationData maskPanConfigurationData) {
        super(binRangePaymentSystemDataList, maskPanConfigurationData);
    }

    /**
     * Вызывает метод addData
     * @param object Объект Object, который необходимо преобразовать в HashMap для установки данных из него
     */
    @Override
    public void createWithObject(final Object object) {
        // Unchecked cast: a payload of another type throws ClassCastException here. A non-String
        // value inside the map fails only when it is read into a String.
        final HashMap<String, String> data = (HashMap<String, String>) object;
        if (data != null) {
            addData(data);
        }
    }

    /**
     * Установка данных
     * @param data Данные приходящие с ридера
     */
    private void addData(final HashMap<String, String> data) {
        setDataField(data, "PAN", this::addPanRelatedData);

        if (data.get("cardholderName") != null) {
            final String cardHolder = data.get("cardholderName");
            // Assigned to the field directly rather than through setCardHolder.
            if (cardHolder.length() != 0) this.cardHolder = cardHolder;
        }
        if (data.get("expiryDate") != null) {
            final String cardExpiry = data.get("expiryDate");
            if (cardExpiry.length() != 0) setCardExpireDate(cardExpiry);
        }
        if (data.get("ksn") != null) {
            final String ksn = data.get("ksn");
            if (ksn.length() != 0) this.ksn = ksn;
        }
        if (data.get("encTracks") != null) {
            final String encryptedTrack = data.get("encTracks");
            if (encryptedTrack.length() != 0) {
                this.encryptedTrack = encryptedTrack;
                this.trackLen = this.encryptedTrack != null ? Integer.toString(this.encryptedTrack.length()) : this.trackLen;
            }
        }
        // Joins the tracks as track1 + ";" + track2. For example, "AB" and "CD" give "AB;CD" with
        // trackLen "5"; track 1 alone gives "AB;", and track 2 alone gives "CD". If both are
        // empty, encryptedTrack keeps its earlier value and trackLen is recomputed from it.
        if (data.get("encTrack1") != null || data.get("encTrack2") != null) {
            final String encryptedTrack1 = data.get("encTrack1");
            final String encryptedTrack2 = data.get("encTrack2");
            final boolean hasTrack1 = encryptedTrack1 != null && encryptedTrack1.length() != 0;
            if (hasTrack1) this.encryptedTrack = encryptedTrack1 + ";";
            if (encryptedTrack2 != null && encryptedTrack2.length() != 0) this.encryptedTrack = (hasTrack1 ? this.encryptedTrack : "") + encryptedTrack2;
            this.trackLen = this.encryptedTrack != null ? Integer.toString(this.encryptedTrack.length()) : this.trackLen;
        }
    }
}
