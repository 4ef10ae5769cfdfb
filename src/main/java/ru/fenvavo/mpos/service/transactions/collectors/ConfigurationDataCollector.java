/*
 * Turns the operation parameters received for one card reader into a single ConfigurationData for
 * the reader library. collect() first points the PublicKeyHolder singleton at this reader's type
 * code and serial number. It then gathers the terminal keys into a map keyed by KeyType and builds
 * the terminal profile with its CVM result. Limits, application identifiers, public keys and bin
 * ranges are converted through ListConverter wrappers, and an RSA key is parsed from a Base64
 * string. Constructor inputs are only read, so collect can run more than once, and each call
 * repeats the holder setup.
 */
package ru.fenvavo.mpos.service.transactions.collectors;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.List;

import java9.util.Objects;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.TerminalKey;
import ru.fenvavo.mpos.service.data.operation.parameters.OperationParameters;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ApplicationIdentifierConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ContactlessLimitConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.CVMManagementUtil;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.BinRangePaymentSystemDataConv;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.DefaultLimitData;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.data.TerminalProfileDataConv;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.transactions.conversion.ContactlessTypeConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.BinRangePaymentSystemConverter;
import ru.fenvavo.mpos.service.transactions.conversion.hardware.ContactlessModeConverter;
import ru.fenvavo.mpos.service.transactions.data.Constants;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;
import ru.fenvavo.mpos.service.transactions.util.LimitsUtils;

@SuppressWarnings("DuplicatedCode")
public class ConfigurationDataCollector {

    /**
     * Reader capabilities: supplies the contactless flag copied into the result and the pin pad
     * flag passed to CVM management.
     */
    private final CardReaderConv cardReader;
    /**
     * Its code, together with serialNumber, identifies the reader both in the PublicKeyHolder
     * setup and in the result.
     */
    private final CardReaderType cardReaderType;
    private final TransactionTypeConv transactionType;
    private final OperationParameters operationParameters;
    /**
     * Its three-digit code selects the contactless limit for application identifiers and the
     * terminal transaction limit, and is copied into the application id components.
     */
    private final Currency currency;
    private final String serialNumber;

    /**
     * No argument is checked here; collect handles a null operationParameters by returning null,
     * while cardReader, cardReaderType and currency are dereferenced there.
     */
    public ConfigurationDataCollector(CardReaderConv cardReader, CardReaderType cardReaderType, String serialNumber,
                                      Currency currency, TransactionTypeConv transactionType, OperationParameters operationParameters) {
        this.cardReader = cardReader;
        this.cardReaderType = cardReaderType;
        this.serialNumber = serialNumber;
        this.currency = currency;
        this.transactionType = transactionType;
        this.operationParameters = operationParameters;
    }

    /**
     * Returns null without touching PublicKeyHolder when there are no operation parameters.
     * Otherwise the holder is set up first, and each key type appears at most once in the map. A
     * key type is left out when getKeyDataOrNull finds neither a current nor an old value.
     */
    public ConfigurationData collect() {
        if (operationParameters == null) {
            return null;
        }

        // Runs before any of the data below is gathered, so the holder singleton has loaded its
        // database for this reader by the time the result is built.
        preparePublicKeyDbToLoad();

        HashMap<KeyType, KeyData> keysMap = new HashMap<>();

        // The pin key is the only one whose old value also supplies an old checksum; the MAC and
        // data keys fall back with a null checksum.
        KeyData pinKey = getKeyDataOrNull(operationParameters.getTerminalKeysParameters().getPinKey(),
                operationParameters.getTerminalKeysParameters().getPinKeyOld(),
                operationParameters.getTerminalKeysParameters().getPinKeyKcvOld(),
                KeyType.TPK);

        if (pinKey != null) {
            keysMap.put(pinKey.getKeyType(), pinKey);
        }

        // The master key has no old value to fall back on, so the result is either that key or
        // null. getMasterPinKey() may be null.
        KeyData masterPinKey = getKeyDataOrNull(operationParameters.getTerminalKeysParameters().getMasterPinKey(),
                null,
                null,
                KeyType.TPMK);

        if (masterPinKey != null) {
            keysMap.put(masterPinKey.getKeyType(), masterPinKey);
        }

        KeyData macKey = getKeyDataOrNull(operationParameters.getTerminalKeysParameters().getMacKey(),
                operationParameters.getTerminalKeysParameters().getMacGenerationKeyOld(),
                null,
                KeyType.TAK);

        if (macKey != null) {
            keysMap.put(macKey.getKeyType(), macKey);
        }

        KeyData dataKey = getKeyDataOrNull(operationParameters.getTerminalKeysParameters().getDataKey(),
                operationParameters.getTerminalKeysParameters().getDataEncryptionKeyOld(),
                null,
                KeyType.TDK);

        if (dataKey != null) {
            keysMap.put(dataKey.getKeyType(), dataKey);
        }

        TerminalProfileDataConv readerConfigurationData = createReaderConfigurationData(operationParameters);
        // Built before collectApplicationIdsData because its contactless limit for the transaction
        // currency feeds the application identifier converter, and the same instance is passed
        // into the result.
        DefaultLimitData defaultLimitData = collectDefaultLimitData(operationParameters);

        // Arguments follow the ConfigurationData constructor order; the key from
        // generatePublicKeyByCert is null when parsing failed.
        return new ConfigurationData(collectApplicationIdsData(operationParameters, defaultLimitData),
                collectPublicKeysData(operationParameters),
                keysMap,
                cardReader.isTypeContactLess(),
                defaultLimitData,
                cardReaderType.getCode(),
                serialNumber,
                readerConfigurationData,
                getResponseBinRanges(operationParameters),
                generatePublicKeyByCert(operationParameters),
                getTerminalTransactionLimit(operationParameters)
        );
    }

    /**
     * Loads the stored public key database for this reader type code and serial number, then
     * records the same pair as the reader information on the holder.
     */
    private void preparePublicKeyDbToLoad() {
        PublicKeyHolder.getInstance().loadPublicKeyDB(cardReaderType.getCode(), serialNumber);
        PublicKeyHolder.getInstance().setInformationReader(cardReaderType.getCode(), serialNumber);
    }

    // Uses the current key if present, otherwise falls back to the old key value
    private KeyData getKeyDataOrNull(TerminalKey terminalKey, String oldTpk, String oldTpkChecksum, KeyType keyType) {
        String value = null;
        String checkSum = null;
        if (terminalKey != null) {
            value = terminalKey.getKey();
            checkSum = terminalKey.getKcv();
        }
        // A current key with a non-null value wins even if that value is empty, and carries the
        // current checksum, which may itself be null; a TerminalKey whose key is "" still yields
        // KeyData with an empty value.
        if (value != null) {
            return new KeyData(value, checkSum, keyType, null);
        }
        // The old value is used only when it is non-null and non-empty, so no current key plus
        // oldTpk "" returns null and the key type is left out of the map; the value == null test
        // always holds here.
        if ((value == null) && oldTpk != null && !oldTpk.isEmpty()) {
            return new KeyData(oldTpk, oldTpkChecksum, keyType, null);
        }
        return null;
    }

    /**
     * Converts every contactless limit from the reader parameters; the resulting DefaultLimitData
     * later resolves the limit for a given currency code.
     */
    private DefaultLimitData collectDefaultLimitData(OperationParameters operationParameters) {
        ListConverter listConverter = ListConverter.wrap(new ContactlessLimitConverter());
        return new DefaultLimitData(listConverter.convertAll(operationParameters.getReaderParameters().getContactlessLimits()));
    }

    private TerminalProfileDataConv createReaderConfigurationData(OperationParameters operationParameters) {

        // Null reader flags default to true, so a missing skip-expiry, mandatory chip or allow
        // chip setting is treated as set.
        boolean expDateValid = Objects.requireNonNullElse(operationParameters.getReaderParameters().getSkipExpireDateChecking(), true);

        boolean mandatoryChip = Objects.requireNonNullElse(operationParameters.getReaderParameters().getMandatoryChip(), true);
        boolean allowChipCards = Objects.requireNonNullElse(operationParameters.getReaderParameters().getAllowChipCards(), true);

        return new TerminalProfileDataConv.Builder()
                .expDateValid(expDateValid)
                .mandatoryChip(mandatoryChip)
                .allowChipCards(allowChipCards)
                .cvmManagementResult(calculateCvm(operationParameters))
                .build();
    }

    /**
     * A null pinRequired counts as true. The system CVM requirement, this flag and whether the
     * reader is a pin pad go to CVMManagementUtil, whose result ends up in the terminal profile.
     */
    private CVMManagementResult calculateCvm(OperationParameters operationParameters) {
        boolean pinRequired = Objects.requireNonNullElse(operationParameters.getReaderParameters().getPinRequired(), true);
        CVMManagementUtil cvmManagementUtil = new CVMManagementUtil();
        return cvmManagementUtil.manage(operationParameters.getReaderParameters().getSystemCVMRequirement(), pinRequired, cardReader.isPinPad());
    }

    private ApplicationIdsData collectApplicationIdsData(OperationParameters operationParameters, DefaultLimitData defaultLimitData) {
        ContactlessTypeConverter contactlessTypeConverter = new ContactlessTypeConverter();
        ContactlessMode contactlessMode = contactlessTypeConverter.convert(operationParameters.getReaderParameters().getContactlessType());

        // One converter instance, built with the transaction currency's contactless limit and the
        // converted contactless mode, is applied to both the contact and the contactless
        // identifier lists, so both get the same limit and mode.
        ListConverter listConverter = ListConverter
                .wrap(new ApplicationIdentifierConverter(defaultLimitData.getCurrentContactlessLimit(currency.getCurrency3DigitCode()),
                        new ContactlessModeConverter().convert(contactlessMode)));

        // Shared context for all identifiers: transaction type, country code from the reader
        // parameters and the transaction currency code.
        ApplicationIdComponentsConv components = new ApplicationIdComponentsConv();
        components.setTransactionType(transactionType);
        components.setCountryCode(operationParameters.getReaderParameters().getCountryCode());
        components.setCurrrencyCode(currency.getCurrency3DigitCode());

        return new ApplicationIdsData(
                listConverter.convertAll(operationParameters.getReaderParameters().getContactApplicationIdentifiers()),
                listConverter.convertAll(operationParameters.getReaderParameters().getContactlessApplicationIdentifiers()), components);
    }

    /**
     * Converts the reader parameters' public key list element by element with PublicKeyConverter.
     */
    private PublicKeysData collectPublicKeysData(OperationParameters operationParameters) {
        ListConverter listConverter = ListConverter.wrap(new PublicKeyConverter());
        return new PublicKeysData(listConverter.convertAll(operationParameters.getReaderParameters().getPublicKeys()));
    }

    /**
     * Decodes the one-time data encryption key as Base64 without line wrapping, reads the bytes as
     * an X.509 SubjectPublicKeyInfo structure and builds an RSA public key from it.
     */
    private Key generatePublicKeyByCert(OperationParameters operationParameters) {
        try {
            byte[] encoded = Base64.decode(operationParameters.getTerminalKeysParameters().getDataEncryptionOneTimeKey(), Base64.NO_WRAP);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encoded);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            Logger.w(e);
        }
        return null;
    }

    /**
     * Bin ranges come from the transaction parameters, not the reader parameters.
     */
    private List<BinRangePaymentSystemDataConv> getResponseBinRanges(OperationParameters operationParameters) {
        ListConverter listConverter = ListConverter.wrap(new BinRangePaymentSystemConverter());
        return listConverter.convertAll(operationParameters.getTransactionParameters().getPaymentSystemBinRanges());
    }

    /**
     * Takes the terminal transaction limit of the contactless limit matching the transaction
     * currency code, passing Constants.defaultTerminalTransactionLimit as the default value.
     */
    private String getTerminalTransactionLimit(OperationParameters operationParameters) {
        return LimitsUtils.getLimitByCurrency(operationParameters.getReaderParameters().getContactlessLimits(),
                currency.getCurrency3DigitCode(), ContactlessLimit::getTerminalTransactionLimit, Constants.defaultTerminalTransactionLimit);
    }

}
