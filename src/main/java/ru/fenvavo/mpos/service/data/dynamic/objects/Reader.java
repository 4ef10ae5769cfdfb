/*
 * Gson-mapped card-reader configuration: identifiers, capability strings, key material, limits,
 * public keys and application identifiers, each stored under the JSON name given on its field.
 * Most getters return the field as it is, but several derive their value. Refund capabilities fall
 * back to the general terminal capabilities, and the CVM requirement is computed from
 * CardVerificationMethod when that is present. The list getters strip null entries from the stored
 * lists in place. getContactlessApplicationIdentifiers mutates the stored application identifiers,
 * merging limits and filling missing capability strings from reader-level values before returning
 * the contactless ones.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.Stream;
import java9.util.stream.StreamSupport;

public class Reader {
    @Expose
    @SerializedName("ExternalTerminalId")
    private String externalTerminalId;

    @Expose
    @SerializedName("ExternalMerchantId")
    @Deprecated
    private String externalFirmId;

    @Expose
    @SerializedName("@cc")
    private String countryCode;

    @Expose
    @SerializedName("@info")
    private String info;

    @Expose
    @SerializedName("@rnm")
    private String readerName;

    @Expose
    @SerializedName("CashBox")
    private boolean cashBox;

    @Expose
    @SerializedName("CashBoxType")
    private boolean cashBoxType;

    @Expose
    @SerializedName("@rnum")
    private String readerNumber;

    /**
     * Starts as UNKNOWN rather than null, so getCardReaderType and toString have a value until one
     * is set or deserialized.
     */
    @Expose
    @SerializedName("@rtp")
    private CardReaderType cardReaderType = CardReaderType.UNKNOWN;

    @Expose
    @SerializedName("@tpcl")
    private ContactlessType contactlessType = ContactlessType.UNKNOWN;

    @Expose
    @SerializedName("@tc")
    private String terminalCapabilities;

    @Expose
    @SerializedName("@tcr")
    private String terminalCapabilitiesForRefund;

    @Expose
    @SerializedName("@tpk")
    @Deprecated
    private String terminalPinKey;

    @Expose
    @SerializedName("@kcv")
    @Deprecated
    private String keyCheckValue;

    @Expose
    @SerializedName("tpk")
    private TerminalKey terminalPinKeyNew;

    @Expose
    @SerializedName("tmk")
    private TerminalKey terminalMasterKeyNew;

    @Expose
    @SerializedName("mackey")
    private TerminalKey terminalMacKeyNew;

    @Expose
    @SerializedName("tdkKey")
    private TerminalKey terminalDataKey;

    @Expose
    @SerializedName("externalType")
    private String terminalTypeHex;

    @Expose
    @SerializedName("PK")
    @Deprecated
    private String pinEncryptionKey;

    @Expose
    @SerializedName("DK")
    private String dataEncryptionKey;

    @Expose
    @SerializedName("CardDataEncryptionKey")
    private String dataEncryptionOneTimeKey;

    @Expose
    @SerializedName("MK")
    private String macGenerationKey;

    @Expose
    @SerializedName("EnhancedContactlessReaderCapabilities")
    private String enhancedContactlessReaderCapabilities;

    @Expose
    @SerializedName("@tca")
    private String additionalTerminalCapabilities;

    @Expose
    @SerializedName("Firmware")
    private Firmware firmware;

    @Expose
    @SerializedName("CNLS")
    private List<ContactlessLimit> contactlessLimits;

    @Expose
    @SerializedName("EXPD")
    private Boolean skipExpireDateChecking;

    @Expose
    @SerializedName("EMV")
    private Boolean allowChipCards;

    @Expose
    @SerializedName("MandatoryPIN")
    private Boolean pinRequired;

    @Expose
    @SerializedName("MandatoryCHIP")
    private Boolean mandatoryChip;

    @Expose
    @SerializedName("PublicKey")
    private List<PublicKey> publicKeys;

    @Expose
    @SerializedName("\u0421ontactlessApplicationCapabilities")
    private String contactlessApplicationCapabilities;

    @Expose
    @SerializedName("TerminalTransactionQualifiers")
    private String terminalTransactionQualifiers;

    @Expose
    @SerializedName("AID")
    private List<ApplicationIdentifier> applicationIdentifiers;

    /**
     * This stored value is used only while cardVerificationMethod is null; see
     * getSystemCVMRequirement.
     */
    @Expose
    @SerializedName("CVM")
    private SystemCVMRequirement systemCVMRequirement = SystemCVMRequirement.NO;

    @Expose
    @SerializedName("CardVerificationMethod")
    private CardVerificationMethod cardVerificationMethod;

    @Expose
    @SerializedName("TrustedPlatformModuleCapabilities")
    private String tpmCapabilities;

    @Expose
    @SerializedName("Merchant")
    private Merchant merchant;

    public String getContactlessApplicationCapabilities() {
        return contactlessApplicationCapabilities;
    }

    public String getTerminalTransactionQualifiers() {
        return terminalTransactionQualifiers;
    }

    public boolean isCashBoxType() {
        return cashBoxType;
    }

    public boolean isCashBox() {
        return cashBox;
    }

    public String getExternalFirmId() {
        return externalFirmId;
    }

    public String getExternalTerminalId() {
        return externalTerminalId;
    }

    public Firmware getFirmware() {
        return firmware;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getInfo() {
        return info;
    }

    public String getReaderName() {
        return readerName;
    }

    public String getReaderNumber() {
        return readerNumber;
    }

    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public String getTerminalCapabilitiesForRefund() {
        if (terminalCapabilitiesForRefund != null) {
            return terminalCapabilitiesForRefund;
        }else {
            String tc = getTerminalCapabilities();
            if (tc != null){
                return tc;
            } else return null;
        }
    }

    public String getTerminalPinKey() {
        return terminalPinKey;
    }

    public String getKeyCheckValue() {
        return keyCheckValue;
    }

    public TerminalKey getTerminalPinKeyNew() {
        return terminalPinKeyNew;
    }

    public TerminalKey getTerminalMasterKeyNew() {
        return terminalMasterKeyNew;
    }

    public ContactlessType getContactlessType() {
        return contactlessType;
    }

    public String getPinEncryptionKey() {
        return pinEncryptionKey;
    }

    public String getDataEncryptionKey() {
        return dataEncryptionKey;
    }

    public String getMacGenerationKey() {
        return macGenerationKey;
    }

    public Boolean isSkipExpireDateChecking() {
        return skipExpireDateChecking;
    }

    public Boolean isAllowChipCards() {
        return allowChipCards;
    }

    public Boolean isMandatoryChip() {
        return mandatoryChip;
    }

    public Boolean isPinRequired() {
        return pinRequired;
    }

    public String getDataEncryptionOneTimeKey() {
        return dataEncryptionOneTimeKey;
    }

    public String getTpmCapabilities() {
        return tpmCapabilities;
    }

    /**
     * When CardVerificationMethod was supplied, a new CvmCalculator derives the requirement on
     * every call and the stored CVM value is ignored. Otherwise the stored value is returned,
     * which starts as NO.
     */
    public SystemCVMRequirement getSystemCVMRequirement() {
        return cardVerificationMethod == null ? systemCVMRequirement : new CvmCalculator().calculateCvmRequirement(cardVerificationMethod);
    }

    // Merges both lists by currency code; the first limit seen for a currency wins.
    public static List<ContactlessLimit> getAllContactlessLimits(final List<ContactlessLimit> first,
                                                                final List<ContactlessLimit> second) {
        // Stream.of puts every element of first before any element of second, so the "first seen"
        // rule gives first precedence. For example, first = [RUB:A] and second = [RUB:B, USD:C]
        // produce A and C. The result follows HashMap iteration order, not input order.
        final HashMap<String, ContactlessLimit> map = Stream.of(first, second)
                .flatMap(StreamSupport::stream)
                .collect(HashMap::new,
                        (map1, contactlessLimit) -> {
                            if (!map1.containsKey(contactlessLimit.getCurrencyCode())) {
                                map1.put(contactlessLimit.getCurrencyCode(), contactlessLimit);
                            }
                        }, HashMap::putAll);
        return new ArrayList<>(map.values());
    }

    /**
     * Nulls are removed from the stored field itself, and that same list is returned, so a
     * caller's changes reach this reader. An absent list yields a new empty list that is not
     * stored.
     */
    public List<PublicKey> getPublicKeys() {
        if (publicKeys != null) {
            publicKeys.removeAll(Collections.singleton(null));
        }
        return publicKeys == null ? new ArrayList<>() : publicKeys;
    }

    /**
     * The returned list is new, but its elements are the stored identifier objects, so changes to
     * them persist in this reader.
     */
    public List<ApplicationIdentifier> getContactApplicationIdentifiers() {
        if (applicationIdentifiers == null) {
            return new ArrayList<>();
        }
        applicationIdentifiers.removeAll(Collections.singleton(null));
        return StreamSupport.stream(applicationIdentifiers)
                .filter(item -> item.getType() == ApplicationIdentifierType.CONTACT)
                .collect(Collectors.toList());
    }

    /**
     * Limits are merged into every stored identifier, contact ones included, before filtering.
     * Each identifier's own limits come first, so its limit for a currency wins over the
     * reader-wide one. The merged list replaces the identifier's limits, and a repeated call
     * merges that list again with the same reader limits, which leaves the set of currencies
     * unchanged.
     */
    public List<ApplicationIdentifier> getContactlessApplicationIdentifiers() {
        if (applicationIdentifiers == null) {
            return new ArrayList<>();
        }
        applicationIdentifiers.removeAll(Collections.singleton(null));
        for (final ApplicationIdentifier applicationIdentifier : applicationIdentifiers) {
            applicationIdentifier.setContactlessLimits(getAllContactlessLimits(applicationIdentifier.getContactlessLimits(), getContactlessLimits()));
        }
        // Each fill step writes a reader-level value only where the identifier's own value is
        // null, so per-identifier settings take precedence. Each step returns the same object it
        // received.
        return StreamSupport.stream(applicationIdentifiers)
                .filter(item -> item.getType() == ApplicationIdentifierType.CONTACTLESS)
                .map(this::fillTerminalCapabilities)
                .map(this::fillTerminalCapabilitiesForRefund)
                .map(this::fillAdditionalTerminalCapabilities)
                .map(this::fillContactlessApplicationCapabilities)
                .collect(Collectors.toList());
    }

    /**
     * Copies the reader-level value even when that value is null, which leaves a null field null.
     */
    private ApplicationIdentifier fillContactlessApplicationCapabilities(final ApplicationIdentifier aid) {
        if (aid.getContactlessApplicationCapabilities() != null) {
            return aid;
        }
        aid.setContactlessApplicationCapabilities(getContactlessApplicationCapabilities());
        return aid;
    }

    private ApplicationIdentifier fillTerminalCapabilities(final ApplicationIdentifier aid) {
        if (aid.getTerminalCapabilities() != null) {
            return aid;
        }
        aid.setTerminalCapabilities(getTerminalCapabilities());
        return aid;
    }

    /**
     * The identifier receives the reader's refund capabilities, which already fall back to the
     * general terminal capabilities. It stays null when the reader has neither.
     */
    private ApplicationIdentifier fillTerminalCapabilitiesForRefund(final ApplicationIdentifier aid) {
        if (aid.getTerminalCapabilitiesForRefund() != null) {
            return aid;
        }
        String tc = getTerminalCapabilitiesForRefund();
        if (tc != null) {
            aid.setTerminalCapabilitiesForRefund(tc);
            return aid;
        }else{
            tc = getTerminalCapabilities();
            if (tc != null){
                aid.setTerminalCapabilitiesForRefund(tc);
            }
            return aid;
        }
    }

    /**
     * Unlike the other fill steps, this one calls the setter only when the reader-level value is
     * non-null.
     */
    private ApplicationIdentifier fillAdditionalTerminalCapabilities(final ApplicationIdentifier aid) {
        if (aid.getAdditionalTerminalCapabilities() != null) {
            return aid;
        }
        if (getAdditionalTerminalCapabilities() != null) {
            aid.setAdditionalTerminalCapabilities(getAdditionalTerminalCapabilities());
        }
        return aid;
    }

    /**
     * Same in-place null stripping as getPublicKeys. getContactlessApplicationIdentifiers relies
     * on this getter never returning null when it passes the result as the second merge list.
     */
    public List<ContactlessLimit> getContactlessLimits() {
        if (contactlessLimits != null) {
            contactlessLimits.removeAll(Collections.singleton(null));
        }
        return contactlessLimits == null ? new ArrayList<>() : contactlessLimits;
    }

    public void setInfo(final String info) {
        this.info = info;
    }

    public void setCardReaderType(final CardReaderType cardReaderType) {
        this.cardReaderType = cardReaderType;
    }

    public String getAdditionalTerminalCapabilities() {
        return additionalTerminalCapabilities;
    }

    public String getTerminalTypeHex() {
        return terminalTypeHex;
    }

    public TerminalKey getTerminalMacKeyNew() {
        return terminalMacKeyNew;
    }

    public TerminalKey getTerminalDataKey() {
        return terminalDataKey;
    }

    public String getEnhancedContactlessReaderCapabilities() {
        return enhancedContactlessReaderCapabilities;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    /**
     * Shows the reader type, then the reader number, or info when there is no reader number.
     */
    @Override public String toString() {
        return cardReaderType + " " + (readerNumber != null ? readerNumber : info);
    }
}
