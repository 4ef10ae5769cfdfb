package ru.fenvavo.cardreaderlib.readers.allreader.tlv;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class CustomTagsHelper {

    private static final String emvEncryptedTlvKsnTag = "C0";
    private static final String emvEncryptedTlvClearLengthTag = "C1";
    private static final String emvEncryptedTlvDataTag = "C2";

    private static final String manualCardEncryptedDataKsnTag = "1F00";
    private static final String manualCardEncryptedDataClearLengthTag = "1F01";
    private static final String manualCardEncryptedDataDataTag = "1F02";

    /**
     * Adds fields according to the library protocol for card reader transaction.
     *
     * @param clearDataLength Length of data before encryption
     * @param ksn             Key serial number
     * @param encryptedData   Encrypted emv tlv data
     */
    public Map<String, String> createCustomCardReadingPaymentTagsInTlv(
            final String clearDataLength,
            final String ksn,
            final String encryptedData) {
        // A fresh map, so the result holds only the non-null tags.
        HashMap<String, String> tagsMap = new HashMap<>();
        addCustomCardReadingPaymentTagsInTlv(tagsMap, clearDataLength, ksn, encryptedData);
        return tagsMap;
    }

    /**
     * Writes into the caller's map. Existing entries under C0, C1 or C2 are overwritten, and null
     * arguments leave any old entry in place.
     */
    public void addCustomCardReadingPaymentTagsInTlv(Map<String, String> tagsCustom,
                                                     String clearDataLength,
                                                     String ksn,
                                                     String encryptedData) {
        putInMapIfNotNull(tagsCustom, emvEncryptedTlvKsnTag, ksn);
        putInMapIfNotNull(tagsCustom, emvEncryptedTlvClearLengthTag, clearDataLength);
        putInMapIfNotNull(tagsCustom, emvEncryptedTlvDataTag, encryptedData);
    }

    /**
     * Skips null values, so an absent field produces no tag rather than an empty one.
     */
    private <Key, Value> void putInMapIfNotNull(Map<Key, Value> map, Key key, Value value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Creates TLV for manual payment
     *
     * @param encryptedData   Encrypted card data
     * @param ksn             Key serial number
     * @param clearDataLength Length of data before encryption
     * @return TLV string with data required for payment processing
     */
    public String createCustomManualPaymentTagsTlv(final String encryptedData,
                                                   final String ksn,
                                                   final String clearDataLength) {
        // The double-brace HashMap is an anonymous subclass that holds a reference to this helper.
        // HashMap keeps no insertion order, and unlike the card-reading path, null values are not
        // filtered out here.
        return TagUtils.buildTLV(new HashMap<String, String>() {{
            put(manualCardEncryptedDataKsnTag, ksn);
            put(manualCardEncryptedDataClearLengthTag, encryptedData);
            put(manualCardEncryptedDataDataTag, clearDataLength);
        }});
    }

}
