/*
 * Lists the EMV data objects gathered from the card and terminal during a transaction in one
 * static array with no logic of its own. The tags cover track and account data, cryptogram,
 * counters and unpredictable number, terminal and transaction parameters, cardholder verification
 * lists and results, issuer action codes, application profile and control fields, and token or
 * form factor data. Changing what the reader returns means editing this list only.
 */
package ru.fenvavo.aisino_a90lib.constants;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Совокупность всех запрашиваемых с карты тэгов
 */
public class RequestedEmvTags {

    /**
     * Final fixes only the array reference; callers see the tags in the order written, and nothing
     * here removes duplicates or checks the entries. The trailing comma after the last tag is
     * legal in a Java array initializer, so another tag can be appended on a new line.
     */
    public static final BaseEmvTag[] TAGS = {

            BaseEmvTag.Track2EquivalentData, BaseEmvTag.ApplicationCryptogram, BaseEmvTag.CryptogramInformationData, BaseEmvTag.PAN, BaseEmvTag.TransactionCurrencyCode, BaseEmvTag.TransactionDate, BaseEmvTag.TransactionStatusInformation, BaseEmvTag.TransactionType, BaseEmvTag.ApplicationInterchangeProfile,
            BaseEmvTag.TransactionCurrencyExponent, BaseEmvTag.DedicatedFileName, BaseEmvTag.PANSequenceNumber, BaseEmvTag.TerminalVerificationResults, BaseEmvTag.TerminalCountryCode, BaseEmvTag.AmountAuthorizedNumeric, BaseEmvTag.ApplicationTransactionCounter,
            BaseEmvTag.UnpredictableNumber, BaseEmvTag.TerminalType, BaseEmvTag.TerminalApplicationIdentifier, BaseEmvTag.CardholderVerificationMethodResult, BaseEmvTag.TerminalCapabilities, BaseEmvTag.AmountOtherNumeric, BaseEmvTag.CardRiskManagementDataObjectList1,
            BaseEmvTag.ICCApplicationVersionNumber, BaseEmvTag.IssuerApplicationData, BaseEmvTag.ApplicationLabel, BaseEmvTag.CardHolderName, BaseEmvTag.ApplicationIdentifier,
            BaseEmvTag.DataAuthenticationCode, BaseEmvTag.CardholderVerificationMethodList,
            BaseEmvTag.AuthorizationResponseCode, BaseEmvTag.SignedDynamicApplicationData, BaseEmvTag.InterfaceDeviceSerialNumber, BaseEmvTag.TransactionCategoryCode,
            BaseEmvTag.TerminalApplicationVersionNumber, BaseEmvTag.TransactionSequenceCounter, BaseEmvTag.FormFactorIndicator, BaseEmvTag.CustomerExclusiveData, BaseEmvTag.POSEntryMode, BaseEmvTag.PaymentAccountReference,
            BaseEmvTag.ApplicationExpirationDate, BaseEmvTag.TerminalFloorLimit,
            BaseEmvTag.MerchantNameLocation, BaseEmvTag.TokenRequestorIdentifier, BaseEmvTag.TheLast4NumbersOfPAN, BaseEmvTag.PUNATCTrack1, BaseEmvTag.CDAResult, BaseEmvTag.AvailableOfflineSpendingAmount,
            BaseEmvTag.ApplicationCurrencyCode, BaseEmvTag.ApplicationEffectiveDate, BaseEmvTag.ApplicationFileLocator, BaseEmvTag.ApplicationPriorityIndicator, BaseEmvTag.ApplicationSpecificRegisteredProprietaryData,
            BaseEmvTag.ApplicationUsageControl, BaseEmvTag.VLPResetThreshold, BaseEmvTag.IssuerActionCodeDefault, BaseEmvTag.IssuerActionCodeDenial, BaseEmvTag.IssuerActionCodeOnline, BaseEmvTag.IssuerCountryCode,
            BaseEmvTag.LanguagePreference, BaseEmvTag.MerchantCategoryCode, BaseEmvTag.PDOL, BaseEmvTag.StaticDataAuthenticationTagList, BaseEmvTag.ICCDynamicNumber, BaseEmvTag.RetryConfigurationFlag,
            BaseEmvTag.CardProcessingRequirements,
    };

}
