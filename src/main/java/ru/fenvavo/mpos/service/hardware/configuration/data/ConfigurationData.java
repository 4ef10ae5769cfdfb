/*
 * Carries one card reader configuration as a single object: application ids, public keys, keys by
 * KeyType, the contactless flag, default limits, reader type and serial number, terminal profile,
 * bin ranges, a one-time data encryption key and a terminal transaction limit. Everything is fixed
 * by the constructor except the restart flag, which callers may set afterwards.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.security.Key;
import java.util.HashMap;
import java.util.List;

import ru.fenvavo.mpos.service.hardware.dto.KeyType;

@SuppressWarnings({"PMD.UnusedPrivateField", "unused"})
public class ConfigurationData {
    // Starts false and is the only value changed after construction, through setRestartNeeded.
    private boolean isRestartNeeded = false;
    private final ApplicationIdsData applicationIdsData;
    private final PublicKeysData publicKeysData;
    // Keyed by KeyType, so each key type maps to at most one KeyData.
    private final HashMap<KeyType, KeyData> keyDataMap;
    private final boolean contactlessEnabled;
    private DefaultLimitData defaultLimitData;
    private final String cardReaderType;
    private final String serialNumber;
    private final Key dataEncryptionOneTimeKey;
    private final TerminalProfileDataConv terminalProfileDataConv;
    private final List<BinRangePaymentSystemDataConv> binRanges;
    private final String terminalTransactionLimit;

    // Argument order differs from field order: the terminal profile and bin ranges come before the
    // one-time key, and the transaction limit is last. References are stored as passed, so the map
    // and list stay shared with the caller and later changes on either side are visible here.
    public ConfigurationData(ApplicationIdsData applicationIdsData,
                             PublicKeysData publicKeysData,
                             HashMap<KeyType, KeyData> keyDataMap,
                             boolean contactlessEnabled,
                             DefaultLimitData defaultLimitData,
                             String cardReaderType,
                             String serialNumber,
                             TerminalProfileDataConv terminalProfileDataConv,
                             List<BinRangePaymentSystemDataConv> binRanges,
                             Key dataEncryptionOneTimeKey, String terminalTransactionLimit) {
        this.applicationIdsData = applicationIdsData;
        this.publicKeysData = publicKeysData;
        this.keyDataMap = keyDataMap;
        this.contactlessEnabled = contactlessEnabled;
        this.defaultLimitData = defaultLimitData;
        this.cardReaderType = cardReaderType;
        this.serialNumber = serialNumber;
        this.dataEncryptionOneTimeKey = dataEncryptionOneTimeKey;
        this.terminalProfileDataConv = terminalProfileDataConv;
        this.binRanges = binRanges;
        this.terminalTransactionLimit = terminalTransactionLimit;
    }

    public ApplicationIdsData getApplicationIdsData() {
        return applicationIdsData;
    }

    public PublicKeysData getPublicKeysData() {
        return publicKeysData;
    }

    public TerminalProfileDataConv getTerminalProfileDataConv() {
        return terminalProfileDataConv;
    }

    // Returns the stored map itself, so writes through it change this configuration.
    public HashMap<KeyType, KeyData> getKeyDataMap() {
        return keyDataMap;
    }

    public boolean isContactlessEnabled() {
        return contactlessEnabled;
    }

    public DefaultLimitData getDefaultLimitData() {
        return defaultLimitData;
    }

    public void setRestartNeeded(boolean restartNeeded) {
        isRestartNeeded = restartNeeded;
    }

    public boolean isRestartNeeded() {
        return isRestartNeeded;
    }

    public String getCardReaderType() {
        return cardReaderType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    // Returns the list passed to the constructor, which may be null since nothing here replaces a
    // missing one.
    public List<BinRangePaymentSystemDataConv> getBinRanges() {
        return binRanges;
    }

    public String getTerminalTransactionLimit() {
        return terminalTransactionLimit;
    }

    public Key getDataEncryptionOneTimeKey() {
        return dataEncryptionOneTimeKey;
    }
}
