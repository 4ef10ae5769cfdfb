/*
 * Lists EMV tags as enum constants, each carrying its tag number string, and maps a number string
 * back to a constant through getByTagNumber. That method scans the constants in declaration order.
 * Most numbers are hex strings of two or four characters, while three constants carry plain text
 * keys instead. Because the scan returns the first match, the declaration order decides which
 * constant a shared number resolves to, and Unknown is the fallback when nothing matches.
 */
package ru.fenvavo.utils.emv.taglib;

/**
 * EMV tag numbers in hex, plus a few Spire-specific keys. Several constants share a number, e.g.
 * 9F08, 9F5D and 9F6B, so they cannot be told apart by number alone.
 */
public enum BaseEmvTag implements EmvTag {
    /**
     * getByTagNumber returns this constant when no constant matches, including for a null
     * argument, since equalsIgnoreCase(null) is false.
     */
    Unknown(""),
    AccountType("5F57"),
    AcquirerExclusionList("FF7F"),
    AcquirerIdentifier("9F01"),
    AdditionalTerminalCapabilities("9F40"),
    AlternateMessageForRemoveCardPrompt("DF73"),
    AmexExpressPayPseudoTrack1Data("DF45"),
    AmexExpressPayPseudoTrack2Data("DF46"),
    AmexExpressPayUnpredictableNumberRange("DF44"),
    /**
     * Single-byte tags such as this one have two-character numbers, which
     * SpireEmvTagsToStringConverter pads to four, so 81 is rendered as 0081.
     */
    AmountAuthorizedBinary("81"),
    AmountAuthorizedNumeric("9F02"),
    AmountOfLastTransactionWithSameCard("DF25"),
    AmountOtherBinary("9F04"),
    AmountOtherNumeric("9F03"),
    AmountReferenceCurrency("9F3A"),
    ApplicationCurrencyCode("9F42"),
    ApplicationCryptogram("9F26"),
    ApplicationDiscretionaryData("9F05"),
    ApplicationEffectiveDate("5F25"),
    ApplicationExpirationDate("5F24"),
    ServiceCode("5F30"),
    ApplicationFileLocator("94"),
    ApplicationIdentifier("4F"),
    ApplicationInterchangeProfile("82"),
    ApplicationLabel("50"),
    ApplicationPreferredName("9F12"),
    ApplicationTemplate("61"),
    ApplicationTransactionCounter("9F36"),
    /**
     * Declared before ICCApplicationVersionNumber with the same 9F08, so getByTagNumber("9F08")
     * always returns this constant.
     */
    ApplicationVersionNumber("9F08"),
    TerminalApplicationVersionNumber("9F09"),
    AuthorizationCode("89"),
    AuthorizationResponseCode("8A"),
    AuthorizationResponseCodeList("DF16"),
    /**
     * Wins lookups of 9F5D over VisaContactlessOfflineAvailableSpendingAmount, which is declared
     * later.
     */
    AvailableOfflineSpendingAmount("9F5D"),
    BankIdentifierCode("5F54"),
    CardHolderLanguage("DF12"),
    CardHolderName("5F20"),
    CardholderVerificationMethodList("8E"),
    CardholderVerificationMethodResult("9F34"),
    CardIsInTheHotList("DF26"),
    CardRiskManagementDataObjectList1("8C"),
    CardRiskManagementDataObjectList2("8D"),
    CertificationVerificationValue("DF50"),
    ContactlessInformationOut("DF6F"),
    ContactlessKernelIdentifier("DF6C"),
    ContactlessSignatureCheckResult("DF6E"),
    HandOverCardFlag("DF71"),
    IssuerAuthenticationData("91"),
    IssuerScript1("71"),
    IssuerScript2("72"),
    ListOfTransactionTypesUsedByTheApplication("DF3A"),
    MaximumTargetPercentage("DF09"),
    MerchantCategoryCode("9F15"),
    MerchantIdentifier("9F16"),
    OnlinePINBlock("DF4F"),
    OnlinePINSMID("DF4E"),
    OverallContactlessTransactionLimit("DF65"),
    PayPassTransactionOutcome("DF6D"),
    PINEntryDisplayPromptString("DF69"),
    POSEntryMode("9F39"),
    ReaderRiskParameterRecord("DF6B"),
    ResultOfOnlineProcess("DF39"),
    RetryConfigurationFlag("DF74"),
    TargetPercentage("DF08"),
    TerminalActionCodeDefault("DF03"),
    TerminalActionCodeDenial("DF04"),
    TerminalActionCodeOnline("DF05"),
    TerminalCapabilities("9F33"),
    TerminalConfiguration("DF3D"),
    TerminalCountryCode("9F1A"),
    TerminalDecisionAfterGenerateAC("DF31"),
    TerminalFloorLimit("9F1B"),
    TerminalIdentification("9F1C"),
    TerminalOptions("DF0B"),
    TerminalRiskManagementData("9F1D"),
    TerminalType("9F35"),
    ThresholdValue("DF07"),
    TransactionClass("DF4D"),
    TransactionCurrencyCode("5F2A"),
    TransactionCurrencyExponent("5F36"),
    TransactionDate("9A"),
    TransactionForcedOnline("DF1C"),
    TransactionPersonalIdentificationNumberData("99"),
    TransactionReferenceCurrency("9F3C"),
    TransactionReferenceCurrencyExponent("9F3D"),
    TransactionSequenceCounter("9F41"),
    TransactionTime("9F21"),
    TransactionType("9C"),
    TransactionTypeDescription("DF70"),
    VerificationOnlyTransactionFlag("DF75"),
    VisaTerminalEntryCapability("DF6A"),
    WrapperForIssuerScriptTagWithIncorrectLength("DF0C"),

    ICCDynamicNumber("9F4C"),
    LanguagePreference("5F2D"),
    /**
     * getByTagNumber never returns this constant, because ApplicationVersionNumber matches 9F08
     * first. It can only be reached by naming the constant, as MainTagsToGet does.
     */
    ICCApplicationVersionNumber("9F08"),
    TerminalApplicationIdentifier("9F06"),      //Application Identifier (AID) - terminal
    DefaultValueForDDOL("DF15"),

    CVMOUTResult("DF38"),
    DefaultValueForTDOL("DF18"),


    DedicatedFileName("84"),
    CryptogramInformationData("9F27"),
    IssuerApplicationData("9F10"),
    IssuerScriptResults("DF11"),
    PAN("5A"),
    PANSequenceNumber("5F34"),
    Track1Data("56"),
    /**
     * First of the two constants with 9F6B, so lookups of that number resolve here and not to
     * Track2DataContactless.
     */
    Track2DataMasterCard("9F6B"),
    Track2EquivalentData("57"),
    TransactionStatusInformation("9B"),
    TerminalVerificationResults("95"),
    UnpredictableNumber("9F37"),
    /**
     * getByTagNumber cannot reach this constant, because an earlier constant,
     * AvailableOfflineSpendingAmount, holds 9F5D.
     */
    VisaContactlessOfflineAvailableSpendingAmount("9F5D"),
    NATCTrack2("9F67"),
    TransactionCategoryCode("9F53"),
    InterfaceDeviceSerialNumber("9F1E"),


    ApplicationCurrencyExponent("9F44"),
    ExtraProgressMessageFlag("DF68"),
    GenerateACControl("DF72"),
    ApplicationUsageControl("9F07"),
    ApplicationReferenceCurrency("9F3B"),
    ApplicationReferenceCurrencyExponent("9F43"),
    CardholderNameExtended("9F0B"),
    DataAuthenticationCode("9F45"),
    FileControlInformationTemplate("6F"),
    IssuerActionCodeDefault("9F0D"),
    IssuerActionCodeDenial("9F0E"),
    IssuerActionCodeOnline("9F0F"),
    IssuerCodeTableIndex("9F11"),
    IssuerPublicKeyCertificate("90"),
    NATCTrack1("9F64"),
    PCVC3Track2("9F65"),
    /**
     * Number lookup never finds this constant, because Track2DataMasterCard shares 9F6B and is
     * declared earlier.
     */
    Track2DataContactless("9F6B"),
    CertificationAuthorityPKI("9F22"),
    IssuerScriptIdentifier("9F18"),
    MerchantNameLocation("9F4E"),
    VLPTerminalSupportIndicator("9F7A"),  //VisaLowValuePayment
    CVC3Track1("9F60"),
    LowerConsecutiveOfflineLimit("9F14"),
    PersonalIdentificationNumberTryCounter("9F17"),
    ShortFileIndicator("88"),
    Track1DiscretionaryData("9F1F"),
    Track2DiscretionaryData("9F20"),
    UpperConsecutiveOfflineLimit("9F23"),
    CVC3("9F61"),
    PCVC3("9F62"),
    LogEntry("9F4D"),
    IssuerURL("5F50"),
    VLPAvailableFunds("9F79"),  //VisaLowValuePayment
    VLPFundsLimit("9F77"),  //VisaLowValuePayment
    VLPIssuerAuthorisationCode("9F74"),  //VisaLowValuePayment
    VLPSingleTransactionLimit("9F78"),  //VisaLowValuePayment
    TerminalCompatibilityIndicator("9F52"),
    VLPTerminalTransactionLimit("9F7B"),  //VisaLowValuePayment
    TransactionCertificateHashValue("98"),
    LastOnlineApplicationTransactionCounterRegister("9F13"),
    PUNATCTrack1("9F63"),
    IssuerCountryCode("5F28"),
    IssuerID("42"),
    IssuerScriptResultsForProcessor("9F5B"),
    ApplicationPriorityIndicator("87"),
    CardTransactionQualifiers("9F6C"),
    VLPResetThreshold("9F6D"),
    CardAdditionalProcesses("9F68"),
    CustomerExclusiveData("9F7C"),
    FormFactorIndicator("9F6E"),
    /**
     * These three keys are not hex tag numbers. Lookup matches them by case-insensitive text, so
     * "KSN" resolves to DukptKeySerialNumber, and the converter leaves them unpadded because it
     * pads only two-character numbers.
     */
    EncryptedTrack2Data("encryptedTrack"),
    DukptKeySerialNumber("ksn"),
    ClearTrack2DataLength("clearTrack2DataLength"),

    SignedDynamicApplicationData("9F4B"), //for card authentication -> value: signed Dynamic Application
    TerminalTpmCapabilities("DF55"),
    CDAResult("9F70"),   //Successful CDA authentication result
    FormFactor("9F66"),
    PaymentAccountReference("9F24"),


    IccPinPublicKeyCertificate("9F2D"),
    IccPinPublicKeyExponent("9F2E"),
    IccPinPublicKeyReminder("9F2F"),
    IssuerPublicKeyExponent("9F32"),
    PDOL("9F38"),

    ICCPublicKeyCertificate("9F46"),
    ICCPublicKeyExponent("9F47"),
    ICCPublicKeyReminder("9F48"),
    StaticDataAuthenticationTagList("9F4A"),
    LogFormat("9F4F"),
    TokenRequestorIdentifier("9F19"),
    TheLast4NumbersOfPAN("9F25"),
    ApplicationSpecificRegisteredProprietaryData("9F0A"),
    /**
     * Constants added after this one never change existing lookups, since a new duplicate number
     * would lose to the earlier constant.
     */
    CardProcessingRequirements("9F71");



    /**
     * Fixed per constant when the enum is initialized; getTagNumber returns it unchanged.
     */
    private final String tagNumber;

    private BaseEmvTag(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    @Override
    public String getTagNumber() {
        return tagNumber;
    }

    /**
     * Scans values(), which builds a new array on each call, so a lookup takes time in proportion
     * to the number of constants. The first case-insensitive match wins: "9f26" gives
     * ApplicationCryptogram and "9F08" gives ApplicationVersionNumber.
     */
    public static BaseEmvTag getByTagNumber(String tagNumberStr) {
        for (BaseEmvTag tag : BaseEmvTag.values()) {
            if (tag.getTagNumber().equalsIgnoreCase(tagNumberStr)) {
                return tag;
            }
        }
        return Unknown;
    }
}
