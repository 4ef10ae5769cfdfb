// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the keys of the card data
// map the reader hands back, each with its EMV tag ("" for reader data that is no EMV tag).
package com.example.dmitry.roamlib.external.enums;

public enum Parameter {
    AdditionalTerminalCapabilities("9F40"),
    AmountAuthorizedNumeric("9F02"),
    AmountOtherNumeric("9F03"),
    ApplicationCryptogram("9F26"),
    ApplicationEffectiveDate("5F25"),
    ApplicationExpirationDate("5F24"),
    ApplicationIdentifier("4F"),
    ApplicationInterchangeProfile("82"),
    ApplicationLabel("50"),
    ApplicationTransactionCounter("9F36"),
    ApplicationVersionNumber("9F08"),
    AuthorizationResponseCode("8A"),
    CVMOUTresult(""),
    CardExpDate(""),
    CardHolderName("5F20"),
    CardRiskManagementDataObjectList1("8C"),
    CardType(""),
    CardholderVerificationMethodResult("9F34"),
    Command(""),
    ContactlessInformationOut("DF6F"),
    CryptogramInformationData("9F27"),
    DedicatedFileName("84"),
    EMVTLVData(""),
    EncryptedIsoPinBlock(""),
    EncryptedTrack(""),
    FormatID(""),
    InterfaceDeviceSerialNumber("9F1E"),
    IssuerActionCodeDenial("9F0E"),
    IssuerApplicationData("9F10"),
    KSN(""),
    Last4PANDigits(""),
    OnlinePINBlock("DF4F"),
    PAN("5A"),
    PANSequenceNumber("5F34"),
    ResponseCode(""),
    ResponseType(""),
    SignedDynamicApplicationData("9F4B"),
    TerminalApplicationIdentifier("9F06"),
    TerminalCapabilities("9F33"),
    TerminalCountryCode("9F1A"),
    TerminalIdentification("9F1C"),
    TerminalType("9F35"),
    TerminalVerificationResults("95"),
    Track2Data(""),
    Track2DataMasterCard("9F6B"),
    Track2EquivalentData("57"),
    TransactionCurrencyCode("5F2A"),
    TransactionCurrencyExponent("5F36"),
    TransactionDate("9A"),
    TransactionPersonalIdentificationNumberData("99"),
    TransactionStatusInformation("9B"),
    UnpredictableNumber("9F37");

    private final String tagString;

    Parameter(String tagString) {
        this.tagString = tagString;
    }

    public String getTagString() {
        return tagString;
    }
}
