/*
 * Builds the ReadCardData request from TransactionComponents plus the terminal serial number fixed
 * at construction. The transaction type is converted first because it is the builder's required
 * argument. Terminal, currency, amount, MAC, display template, capability and merchant fields are
 * then copied or converted onto the builder. Session keys are attached only as a complete set, the
 * timeout defaults to 60 seconds, the merchant name is sent as hex, and the serial number passes
 * through StringUtil.alignStringToEven to become the terminal ID.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import java9.util.Objects;

import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.EncryptionKeys;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.external.conversion.MacDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeAisino;
import ru.fenvavo.cardreaderlib.template.converter.PinpadDisplayTemplateDtoConverter;
import ru.fenvavo.cardreaderlib.util.StringUtil;

public class ReadCardDataConverterAisino extends NullableConverter<TransactionComponents, ReadCardData> {

    /**
     * Serial number shared by every conversion this instance performs; it feeds terminalIdHex and
     * may be null.
     */
    private final String serialNumber;

    public ReadCardDataConverterAisino(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public ReadCardData convertForward(TransactionComponents internal) {
        String encryptedPinKey = null;
        String encryptedDataKey = null;
        String encryptedMacKey = null;

        EncryptionKeys encryptionKeys = internal.getEncryptionKeys();
        // With no EncryptionKeys object, all three keys stay null and the key block further down
        // is skipped.
        if (encryptionKeys != null) {
            encryptedPinKey = internal.getEncryptionKeys().getPinEncryptionSessionDesKey();
            encryptedDataKey = internal.getEncryptionKeys().getDataEncryptionSessionDesKey();
            encryptedMacKey = internal.getEncryptionKeys().getMacGenerationSessionDesKey();
        }

        TransactionType transType = new ConverterTransTypeAisino().createTransType(internal.getTransactionType());
        ReadCardData.Builder builder = new ReadCardData.Builder(transType);

        builder.setCapabilities(internal.getTerminalCapabilities());
        builder.setCountryCode(internal.getCountryCode());
        builder.setCurrencyCode(internal.getCurrency());
        builder.setCurrencyExponent(internal.getCurrencyExponent());
        // The amount is a decimal string; Long.parseLong throws NumberFormatException on null or
        // non-numeric input, and for example "2500" becomes 2500L.
        builder.setAmount(Long.parseLong(internal.getAmount()));
        builder.setExternalTerminalId(internal.getExternalTerminalId());
        builder.setMacData(new MacDataConverterAisino().convert(internal.getMacData()));
        builder.pinpadDisplayTemplateDto(new PinpadDisplayTemplateDtoConverter().convert(internal.getPinpadDisplayTemplateDto()));
        // The TTQ setter is called only when the qualifiers object exists.
        if (internal.getTerminalTransactionQualifiers() != null) {
            builder.terminalTransactionQualifiers(internal.getTerminalTransactionQualifiers().getTerminalTransactionQualifier());
        }

        // All three keys must be non-null; if any one is null, none of them is set, so this method
        // never adds a partial key set.
        if (encryptedPinKey != null && encryptedDataKey != null && encryptedMacKey != null) {
            builder.setEncryptedPinKey(encryptedPinKey)
                    .setEncryptedDataKey(encryptedDataKey)
                    .setEncryptedMacKey(encryptedMacKey);
        }

        // A null timeout becomes 60_000 ms, that is 60 seconds.
        builder.setTimeout(Objects.requireNonNullElse(internal.getCardReadingTimeoutMillis(),60_000));
        builder.setAdditionalCapabilities(internal.getAdditionalTerminalCapabilities());
        builder.tpmCapabilities(internal.getTpmCapabilities());
        builder.merchantCategoryCode(internal.getMerchantCategoryCode());
        builder.enhancedContactlessReaderCapabilities(internal.getEnhancedContactlessReaderCapabilities());
        builder.merchantId(internal.getMerchantId());

        // Merchant name and location is sent as the hex of its ASCII text, and only when present.
        if (internal.getMerchantNameAndLocationAscii() != null) {
            builder.merchantNameHex(StringUtil.asciiStringToHex(internal.getMerchantNameAndLocationAscii()));
        }
        builder.terminalIdHex(convertSerialNumberToHex(serialNumber));
        builder.terminalTypeHex(internal.getTerminalTypeHex());

        return builder.build();
    }

    /**
     * Returns null for a null serial number, which then reaches terminalIdHex unchanged; otherwise
     * it returns the result of StringUtil.alignStringToEven.
     */
    private String convertSerialNumberToHex(String serialNumber) {
        if (serialNumber == null) {
            return null;
        }

        return StringUtil.alignStringToEven(serialNumber);
    }
}
