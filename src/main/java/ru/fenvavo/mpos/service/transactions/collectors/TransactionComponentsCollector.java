/*
 * Assembles one TransactionComponentsConv from a TransactionDto and a
 * PaymentInstrumentsDataHolder. collect copies or converts the transaction fields and reads
 * merchant and custom settings from the CustomConfigurationHolder and MerchantDataHolder
 * singletons. It derives PAN masking from the payment instrument parameters. Only when the DTO
 * carries configuration data does addConfiguration add the terminal profile, the contactless limit
 * and the session keys. The only state kept between calls is the onlyContactOperation flag given
 * at construction, which decides whether the contactless limit is zeroed.
 */
package ru.fenvavo.mpos.service.transactions.collectors;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import java9.util.Objects;
import java9.util.function.Consumer;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.MerchantDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.PaymentInstrumentsDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataParameters;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.data.MaskPanConfigurationDataConv;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CustomSettingTerminalConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptionKeysConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.transactions.conversion.InternalGoodsDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.InternalMacDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ContactlessModeConverter;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

@SuppressWarnings("SpellCheckingInspection")
public class TransactionComponentsCollector {

    /**
     * Used only when the DTO gives no country code; requireNonNullElse keeps the DTO value
     * whenever it is non-null, even if it is empty.
     */
    private static final String DEFAULT_COUNTRY_CODE = "643";
    /**
     * Fallback for terminal capabilities, applied the same way as the country code.
     */
    private static final String DEFAULT_TERMINAL_CAPABILITIES = "E0C0F8";

    /**
     * Boxed flag; setParametersForOnlyContactTransaction treats null like false.
     */
    private final Boolean onlyContactOperation;

    public TransactionComponentsCollector(final Boolean onlyContactOperation) {
        this.onlyContactOperation = onlyContactOperation;
    }

    /**
     * Fills the result in source order. getTransactionCurrency and the payment instrument
     * structure data must be non-null, or the calls on them throw NullPointerException. The
     * currency must be set before addConfiguration runs, because that method looks up the
     * contactless limit by conv.getCurrency().
     */
    public TransactionComponentsConv collect(final TransactionDto transactionDto,
                                             final PaymentInstrumentsDataHolder piDataHolder) {

        final TransactionComponentsConv transactionComponentsConv = new TransactionComponentsConv();

        transactionComponentsConv.setPinpadDisplayTemplateDto(transactionDto.getPinpadDisplayTemplateDto());
        transactionComponentsConv.setTransactionType(transactionDto.getTransactionType());
        // The amount is sent as its decimal string, so 1500 becomes "1500"; no exponent is applied
        // here, because the exponent is sent separately just below.
        transactionComponentsConv.setAmount(String.valueOf(transactionDto.getTransactionAmount()));
        transactionComponentsConv.setCurrency(transactionDto.getTransactionCurrency().getCurrency3DigitCode());
        transactionComponentsConv.setCountryCode(Objects.requireNonNullElse(transactionDto.getCountryCode(),
                DEFAULT_COUNTRY_CODE));
        transactionComponentsConv.setCurrencyExponent(String.valueOf(transactionDto.getTransactionCurrency()
                .getExponent()));
        transactionComponentsConv.setTerminalCapabilities(Objects.requireNonNullElse(transactionDto.getTerminalCapabilities(),
                DEFAULT_TERMINAL_CAPABILITIES));
        transactionComponentsConv.setRrn(transactionDto.getRrn());
        transactionComponentsConv.setMerchantId(transactionDto.getMerchantId());
        // ContactlessModeConverter turns a null mode into CHIP, so this field is never null.
        transactionComponentsConv.setContactlessMode(new ContactlessModeConverter().convert(transactionDto
                .getContactlessMode()));

        transactionComponentsConv.setGoodsData(new InternalGoodsDataConverter()
                .convert(transactionDto.getGoodsData()));
        // Offline mode, the test flag and the power timers are read from the
        // CustomConfigurationHolder singleton each time collect runs, so a change there affects
        // only transactions collected afterwards.
        transactionComponentsConv.setCustomSettingTerminalConv(new CustomSettingTerminalConv.Builder()
                .setOfflineMode(CustomConfigurationHolder.getInstance().isOfflineMode())
                .setVisaTest23Completed(CustomConfigurationHolder.getInstance().isVisaTest23Completed())
                .setEnergySaverModeTime(CustomConfigurationHolder.getInstance().getEnergySaverModeTime())
                .setShutDownModeTime(CustomConfigurationHolder.getInstance().getShutDownModeTime()).build());
        // Seconds become milliseconds, so 30 becomes 30000. The int cast keeps only the low 32
        // bits, so more than 2147483 seconds does not fit. A missing timeout is passed on as null
        // rather than replaced by a default.
        if (transactionDto.getCardReadingTimeoutSeconds() != null) {
            int cardReadingTimeout = (int) TimeUnit.SECONDS.toMillis(transactionDto.getCardReadingTimeoutSeconds());
            transactionComponentsConv.setCardReadingTimeoutMillis(cardReadingTimeout);
        } else {
            transactionComponentsConv.setCardReadingTimeoutMillis(null);
        }
        // Merchant category and name/location come from the MerchantDataHolder singleton, not from
        // the DTO.
        transactionComponentsConv.setMerchantCategoryCode((MerchantDataHolder.getInstance().getMerchantCategoryCode()));
        transactionComponentsConv.setMerchantNameAndLocation((MerchantDataHolder.getInstance().getMerchantNameAndLocation()));
        transactionComponentsConv.setAdditionalTerminalCapabilities(transactionDto.getAdditionalTerminalCapabilities());
        transactionComponentsConv.setTerminalTypeHex(transactionDto.getTerminalTypeHex());
        transactionComponentsConv.setEnhancedContactlessReaderCapabilities(transactionDto.getEnhancedContactlessReaderCapabilities());
        transactionComponentsConv.setTransactionQualifiersConv(transactionDto.getTransactionQualifiersConv());
        transactionComponentsConv.setMacData(new InternalMacDataConverter().convert(transactionDto.getMacDataContainer()));
        transactionComponentsConv.setExternalTerminalId(transactionDto.getExternalTerminalId());

        transactionComponentsConv.setBinRangeConv(transactionDto.getBinRangesDataConv());
        // Masking needs piDataHolder to return structure data for the DTO's PI data type.
        transactionComponentsConv.setMaskPanConfigurationDataConv(createMaskPanConfigurationData(transactionDto, piDataHolder));
        // The limit and the BIN ranges are copied only when configuration data exists; otherwise
        // their setters are not called.
        if (transactionDto.getConfigurationData() != null) {
            transactionComponentsConv.setTerminalTransactionLimit(transactionDto.getConfigurationData().getTerminalTransactionLimit());
            transactionComponentsConv.setBinRangePaymentSystemDataConvList(transactionDto.getConfigurationData().getBinRanges());
        }
        transactionComponentsConv.setTpmCapabilities(transactionDto.getTpmCapabilities());
        // Same null guard as above, because addConfiguration reads configuration data without
        // checking it.
        if (transactionDto.getConfigurationData() != null) addConfiguration(transactionComponentsConv, transactionDto);

        return transactionComponentsConv;
    }

    /**
     * Takes the left and right visible digit counts from the payment instrument parameters; when
     * the parameters are null, the no-argument MaskPanConfigurationDataConv is returned instead.
     */
    private MaskPanConfigurationDataConv createMaskPanConfigurationData(final TransactionDto dto,
                                                                        final PaymentInstrumentsDataHolder piDataHolder) {
        PIDataParameters piDataParameters = piDataHolder.getPaymentInstumentStructureData(dto.getPiDataType()).getParameters();
        return piDataParameters != null ?
                new MaskPanConfigurationDataConv(piDataParameters.getPanMaskLeftVisible(),
                        piDataParameters.getPanMaskRightVisible()) : new MaskPanConfigurationDataConv();
    }

    /**
     * Precondition: configuration data is non-null. Sets the terminal profile, then the
     * contactless limit for the currency already set on conv when default limit data exists, then
     * an EncryptionKeysConv built from the key map.
     */
    private void addConfiguration(final TransactionComponentsConv conv, final TransactionDto transactionDto) {

        conv.setTerminalProfileDataConv(transactionDto.getConfigurationData().getTerminalProfileDataConv());
        // Without default limit data the limit is left unset.
        if (transactionDto.getConfigurationData().getDefaultLimitData() != null) {
            conv.setLimit(setParametersForOnlyContactTransaction(transactionDto.getConfigurationData().
                    getDefaultLimitData().getCurrentContactlessLimit(conv.getCurrency())));
        }

        // The one-time data key is copied as it is, even when it is null.
        final EncryptionKeysConv encryptionKeysConv = new EncryptionKeysConv();
        encryptionKeysConv.setDataEncryptionOneTimeKey(transactionDto.
                getConfigurationData().getDataEncryptionOneTimeKey());
        // Pairs each key type with the setter that stores its key. HashMap order is unspecified,
        // but each entry writes a different field, so the order does not change the result.
        final Map<KeyType, Consumer<String>> keyActionMap = new HashMap<KeyType, Consumer<String>>() {{
            put(KeyType.TPK, encryptionKeysConv::setPinEncryptionSessionDesKey);
            put(KeyType.TAMK, encryptionKeysConv::setMacGenerationSessionDesKey);
            put(KeyType.TDK, encryptionKeysConv::setDataEncryptionSessionDesKey);
        }};
        // Only key types whose key string is present and non-null reach getKey, so getKey can read
        // the map entry directly.
        StreamSupport.stream(keyActionMap.entrySet())
                .filter(keyTypeConsumerEntry -> isEncryptionKeyNotNull(keyTypeConsumerEntry.getKey(), transactionDto))
                .forEach(keyTypeConsumerEntry -> keyTypeConsumerEntry.getValue().accept(getKey(keyTypeConsumerEntry.getKey(), transactionDto)));
        // The keys object is attached only when isNotEmpty reports content; otherwise the field is
        // set to null.
        conv.setEncryptionKeys(encryptionKeysConv.isNotEmpty() ? encryptionKeysConv : null);
    }

    /**
     * Returns the key string stored for keyType, or null when the map has no entry for it; it
     * assumes that the key map itself is non-null.
     */
    @org.jetbrains.annotations.Nullable
    private String getKey(final KeyType keyType, final TransactionDto transactionDto) {
        final KeyData keyData = transactionDto.getConfigurationData().getKeyDataMap().get(keyType);
        return keyData != null ? keyData.getKey() : null;
    }

    /**
     * The chain steps from configuration data to its key map, then to the entry for keyType, then
     * to that entry's key; the result is true only when that final value is non-null.
     */
    private boolean isEncryptionKeyNotNull(final KeyType keyType, final TransactionDto transactionDto) {
        return RefactorUtils.<ConfigurationData>startElvisChain(transactionDto.getConfigurationData())
                .next(ConfigurationData::getKeyDataMap)
                .next(keyDataMap -> keyDataMap.get(keyType))
                .next(KeyData::getKey)
                .get() != null;
    }

    /**
     * When onlyContactOperation is TRUE, writes eight zeros into the contactless transaction limit
     * of the object passed in and returns that same instance; with null or false the object is
     * returned unchanged.
     */
    private ContactlessLimitConv setParametersForOnlyContactTransaction(final ContactlessLimitConv contactlessLimitConv) {
        if (onlyContactOperation != null && onlyContactOperation) {
            contactlessLimitConv.setContactlessTransactionLimit("00000000");
        }

        return contactlessLimitConv;
    }
}
