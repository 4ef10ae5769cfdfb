/*
 * Builds the EnterTransactionModeData request from TransactionComponents and a terminal serial
 * number. Currency, exponent, country code and terminal capabilities are always copied onto the
 * builder. The three session DES keys are read from EncryptionKeys when present, turned into empty
 * strings when absent or null, and cut to at most 32 characters before being set. Merchant
 * category code is added only when non-empty, and merchant name and location only when non-null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;

/**
 * Builds Spire EnterTransactionModeData for the given terminal serial number. Null components return null.
 */
public class ConverterTransactionComponentsSpire {
    public EnterTransactionModeData createTransactionComponents(TransactionComponents components, String terminalSerialNumber) {
        if (components == null) {
            return null;
        }

        // Keys start as empty strings so that a missing EncryptionKeys object still yields
        // non-null values for the builder.
        String pinEncryptionSessionDesKey = "";
        String dataEncryptionSessionDesKey = "";
        String macGenerationSessionDesKey = "";

        if (components != null && components.getEncryptionKeys() != null) {
            pinEncryptionSessionDesKey = components.getEncryptionKeys().getPinEncryptionSessionDesKey();
            dataEncryptionSessionDesKey = components.getEncryptionKeys().getDataEncryptionSessionDesKey();
            macGenerationSessionDesKey = components.getEncryptionKeys().getMacGenerationSessionDesKey();
        }

        EnterTransactionModeData.Builder builder = new EnterTransactionModeData.Builder(terminalSerialNumber)
                .terminalCurrencyCode(components.getCurrency())
                .terminalCurrencyExponent(components.getCurrencyExponent())
                .terminalCountryCode(components.getCountryCode())
                .terminalCapabilities(components.getTerminalCapabilities());

        // A null key obtained from an existing EncryptionKeys is normalised to an empty string
        // here as well, so cutLongKey and the builder receive a non-null string in every case.
        if (pinEncryptionSessionDesKey == null) pinEncryptionSessionDesKey = "";
        if (dataEncryptionSessionDesKey == null) dataEncryptionSessionDesKey = "";
        if (macGenerationSessionDesKey == null) macGenerationSessionDesKey = "";

        if (pinEncryptionSessionDesKey != null || dataEncryptionSessionDesKey != null || macGenerationSessionDesKey != null) {
            builder.encryptedPinKey(cutLongKey(pinEncryptionSessionDesKey))
                    .encryptedDataKey(cutLongKey(dataEncryptionSessionDesKey))
                    .encryptedMacKey(cutLongKey(macGenerationSessionDesKey));
        }

        // An empty merchant category code is handled like a missing one, so the builder's setter
        // is not called for either.
        if (components.getMerchantCategoryCode() != null && !components.getMerchantCategoryCode().equals("")) {
            builder.merchantCategoryCode(components.getMerchantCategoryCode());
        }

        if (components.getMerchantNameAndLocationAscii() != null) {
            builder.merchantNameAndLocation(components.getMerchantNameAndLocationAscii());
        }

        return builder.build();
    }

    /**
     * Если длина ключа превышает 32, то отрезаем все, что больше.
     */
    private String cutLongKey(String key) {
        // For example a 48-character key becomes its first 32 characters, while a key of 32
        // characters or fewer, or null, is returned unchanged.
        if (key != null && key.length() > 32) {
            return key.substring(0, 32);
        } else {
            return key;
        }
    }
}
