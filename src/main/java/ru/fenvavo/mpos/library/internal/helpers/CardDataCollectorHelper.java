/*
 * Fills a transaction DTO for a card payment with reader details, card reader configuration and
 * key data, all read from the shared ProcessDataHolder. collectData first caches the reader and
 * its information in fields. The private builders read those fields, so they work only after
 * collectData has set them. The configuration combines contact and contactless application
 * identifiers, converted public keys, and a map holding PIN key and PIN master key data.
 */
package ru.fenvavo.mpos.library.internal.helpers;

import java.util.HashMap;

import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.TerminalKey;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ApplicationIdentifierConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.data.TerminalProfileDataConv;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.network.utils.EmptyUtils;
import ru.fenvavo.mpos.service.result.ReaderInformation;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

public class CardDataCollectorHelper extends DataCollectorHelper {

    /**
     * Both fields are overwritten at the start of each collectData call and read by
     * collectConfigurationData, collectApplicationIdsData and collectKeyData.
     */
    private Reader reader;
    private ReaderInformation readerInformation;

    public CardDataCollectorHelper(ProcessDataHolder processDataHolder) {
        super(processDataHolder);
    }

    @Override
    public TransactionDto collectData(TransactionDto dto) {

        this.reader = processDataHolder.getCardReaderToUse();
        this.readerInformation = processDataHolder.getCardReaderInformation();
        // The transaction type must already be on the incoming DTO; it is passed into the
        // application identifier components.
        TransactionTypeConv transactionType = dto.getTransactionType();

        setGoodsData(processDataHolder, dto);
        setVendorData(processDataHolder, dto);

        // Display template and card reading timeout are copied only when additional data exists;
        // otherwise these DTO fields are left untouched.
        if (processDataHolder.getAdditionalData() != null) {
            dto.setPinpadDisplayTemplateDto(processDataHolder.getAdditionalData().getPinpadDisplayTemplateDto());
            dto.setCardReadingTimeoutSeconds(processDataHolder.getAdditionalData().getCardReadingTimeoutSeconds());
        }
        dto.setManualCardPaymentData(processDataHolder.getManualCardPaymentData());
        dto.setCardDataRetrievalType(processDataHolder.getCardDataRetrievalType());
        dto.setTransactionAmount(processDataHolder.getTransactionAmount());
        // The reader name goes into the card reader number field here, whereas the firmware update
        // helper puts the serial number there.
        dto.setCardReaderNumber(reader.getReaderName());
        dto.setCardReader(processDataHolder.getDeviceToUse());
        dto.setCountryCode(reader.getCountryCode());
        dto.setTerminalCapabilities(reader.getTerminalCapabilities());
        // The country code is read back from the DTO, so this line must come after setCountryCode.
        // The currency code must already be on the DTO. Public keys are fetched from the holder's
        // reader and converted one by one with PublicKeyConverter.
        dto.setConfigurationData(collectConfigurationData(collectApplicationIdsData(transactionType, dto.getCountryCode(), dto.getTransactionCurrencyCode()), new PublicKeysData(ListConverter.wrap(new PublicKeyConverter()).convertAll(processDataHolder.getCardReaderToUse().getPublicKeys()))));
        dto.setCardReaderType(reader.getCardReaderType());
        dto.setKeySerialNumber(readerInformation.getKsn());
        dto.setSerialNumber(readerInformation.getSerialNumber());
        dto.setFirmwareInformation(readerInformation.getFirmwareVersion());
        dto.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
        setRateAndSubject(processDataHolder, dto);
        return dto;
    }

    private void setVendorData(ProcessDataHolder processDataHolder, TransactionDto dto) {
        if (processDataHolder.getAdditionalData() != null && processDataHolder.getAdditionalData().getVendorData() != null) {
            dto.setVendorData(processDataHolder.getAdditionalData().getVendorData());
        }
    }

    /**
     * The reader type code and serial number come from the cached fields, and the terminal profile
     * is a freshly built default. The literal true and the null slots are positional arguments
     * whose meaning is fixed by the ConfigurationData constructor.
     */
    private ConfigurationData collectConfigurationData(ApplicationIdsData applicationIdsData, PublicKeysData publicKeysData) {
        return new ConfigurationData(
                applicationIdsData,
                publicKeysData,
                collectKeyData(),
                true,
                null,
                reader.getCardReaderType().getCode(),
                readerInformation.getSerialNumber(),
                new TerminalProfileDataConv.Builder().build(),
                null,
                null,
                null

        );
    }

    /**
     * One ApplicationIdentifierConverter, wrapped for lists, converts both the contact and
     * contactless identifier lists of the cached reader. These are bundled with the type, country
     * and currency components.
     */
    private ApplicationIdsData collectApplicationIdsData(TransactionTypeConv transactionType,
                                                         String countryCode,
                                                         String currencyCode) {
        ListConverter converter = ListConverter.wrap(new ApplicationIdentifierConverter());
        ApplicationIdComponentsConv applicationIdComponents = new ApplicationIdComponentsConv();

        applicationIdComponents.setTransactionType(transactionType);
        applicationIdComponents.setCountryCode(countryCode);
        applicationIdComponents.setCurrrencyCode(currencyCode);

        return new ApplicationIdsData(
                converter.convertAll(reader.getContactApplicationIdentifiers()),
                converter.convertAll(reader.getContactlessApplicationIdentifiers()),
                applicationIdComponents
        );
    }

    /**
     * Always returns a map with exactly two keys, TPMK and TPK. A value is null when no usable key
     * was found, so an absent key shows up as a null value, not a missing entry.
     */
    private HashMap<KeyType, KeyData> collectKeyData() {

        // The PIN key prefers the reader's new key object and falls back to the older string pair
        // of key and check value.
        KeyData pinKeyData = getKeyDataOrNull(
                reader.getTerminalPinKeyNew(),
                reader.getTerminalPinKey(),
                reader.getKeyCheckValue(),
                KeyType.TPK
        );

        // The master key has no string fallback, so it is null unless the new key object carries
        // both key and check value.
        KeyData masterKeyData = getKeyDataOrNull(
                reader.getTerminalMasterKeyNew(),
                null,
                null,
                KeyType.TPMK
        );

        HashMap<KeyType, KeyData> map = new HashMap<>();
        map.put(KeyType.TPMK, masterKeyData);
        map.put(KeyType.TPK, pinKeyData);
        return map;
    }

    /**
     * The key object wins when its key and check value are both non-null. Otherwise the two
     * strings are used if EmptyUtils.nonNullString accepts both. Otherwise the result is null.
     * Example: a key object with a null check value plus two accepted strings gives KeyData built
     * from the strings. The master form argument is always null here.
     */
    protected KeyData getKeyDataOrNull(TerminalKey key,
                                       String keyValue,
                                       String keyCheckValue,
                                       KeyType keyType) {

        if (key != null && key.getKey() != null && key.getKcv() != null) {
            return new KeyData(key.getKey(), key.getKcv(), keyType, null);
        } else if (EmptyUtils.nonNullString(keyValue) && EmptyUtils.nonNullString(keyCheckValue)) {
            return new KeyData(keyValue, keyCheckValue, keyType, null);
        } else {
            return null;
        }
    }
}
