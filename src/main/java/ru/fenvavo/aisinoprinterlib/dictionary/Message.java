/*
 * Maps each printable text item to a string key, and getByCode turns a key back into its constant.
 * It scans all constants in declaration order, compares keys with equals, and falls back to
 * Unknown for a null or unmatched key. No two constants share a key, so the scan finds at most one
 * match.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

public enum Message {
    /**
     * Fallback constant; its empty key means getByCode("") also returns it, through an ordinary
     * match rather than the fallback.
     */
    Unknown(""),
    ServiceName("ServiceName"),
    FullQuantity("FullQuantity"),
    /**
     * A new currency needs a constant here whose key is unique across the whole enum, since
     * getByCode returns the first constant whose key matches.
     */
    RubCurrency("RubCurrency"),
    BynCurrency("BynCurrency"),
    UsdCurrency("UsdCurrency"),
    EurCurrency("EurCurrency"),
    KztCurrency("KztCurrency"),
    KwdCurrency("KwdCurrency"),
    JpyCurrency("JpyCurrency"),
    GelCurrency("GelCurrency"),
    TmtCurrency("TmtCurrency"),
    AmdCurrency("AmdCurrency"),
    NokCurrency("NokCurrency"),
    Thanks("Thanks"),
    FNNumber("FNNumber"),
    Cash("Cash"),
    Debit("Debit"),
    Result("Result"),
    ResultWithDiscount("ResultWithDiscount"),
    CheckNumber("CheckNumber"),
    DateAndTime("DateAndTime"),
    Incoming("Incoming"),
    IncomingRefund("IncomingRefund"),
    Expense("Expense"),
    ExpenseRefund("ExpenseRefund"),
    Reversal("Reversal"),
    NumberOperation("NumberOperation"),
    /**
     * NumberTerminal_ and NumberTerminal are separate keys; equals is exact, so the trailing
     * underscore decides which one getByCode returns.
     */
    NumberTerminal_("NumberTerminal_"),
    NumberTerminal("NumberTerminal"),
    NumberCard("NumberCard"),
    NameClient("NameClient"),
    CodeAuthorization("CodeAuthorization"),
    HostResultCode("HostResultCode"),
    Check("Check"),
    VerificationPin("VerificationPin"),
    VerificationSignature("VerificationSignature"),
    VerificationPinAndSignature("VerificationPinAndSignature"),
    VerificationNoCvm("VerificationNoCvm"),
    Refused("Refused"),
    Approved("Approved"),
    MerchantId("MerchantId"),
    MerchantInn("MerchantInn"),
    MerchantPhone("MerchantPhone"),
    /**
     * Lookups are case-sensitive: "zreport" does not match ZReport and yields Unknown.
     */
    ZReport("ZReport"),
    XReport("XReport"),
    IdZAccount("IdZAccount"),
    IdXAccount("IdXAccount"),
    StatusZAccount("StatusZAccount"),
    StatusXAccount("StatusXAccount"),
    DateOpenZAccount("DateOpenZAccount"),
    DateOpenXAccount("DateOpenXAccount"),
    DateCloseZAccount("DateCloseZAccount"),
    QuantityZAccount("QuantityZAccount"),
    TypeZAccount("TypeZAccount"),
    AmountZAccount("AmountZAccount"),
    VatZAccount("VatZAccount"),
    QuantityTransactionZAccount("QuantityTransactionZAccount"),
    NameCashier("NameCashier"),
    TaxRate("TaxRate"),
    RegisterNumberKKT("RegisterNumberKKT"),
    FactorNumberKKT("FactorNumberKKT"),
    FormOfTaxation("FormOfTaxation"),
    NameOfTaxationForm("NameOfTaxationForm"),
    NumberShift("NumberShift"),
    SettlementAndCheckNumberForShift("SettlementAndCheckNumberForShift"),
    NotFiscalDocument("NotFiscalDocument"),
    DepositMoney("DepositMoney"),
    WithdrawingMoney("WithdrawingMoney"),
    Total("Total"),
    ReportInShift("ReportInShift"),
    NamePlaceCloudPos("NamePlaceCloudPos"),
    NameShiftReport("NameShiftReport"),
    AmountOfRefunds("AmountOfRefunds"),
    CashOnHand("CashOnHand"),
    AmountDeposits("AmountDeposits"),
    AmountOnTheCard("AmountOnTheCard"),
    TotalReportShift("TotalReportShift"),
    AmountInCash("AmountInCash"),
    NumberOfChecksReport("NumberOfChecksReport"),
    RRNHeader("RRNHeader"),
    AIDHeader("AIDHeader"),
    APPHeader("APPHeader"),
    TVRHeader("TVRHeader"),
    AcquireCommission("AcquireCommission"),
    CashierSignPrompt("CashierSignPrompt"),
    SignPrompt("SignPrompt"),
    SumWithDiscount("SumWithDiscount"),
    WebSiteFTS("WebSiteFTS"),
    InteractionTypeHeader("InteractionTypeHeader"),
    InteractionTypeContact("InteractionTypeContact"),
    InteractionTypeContactless("InteractionTypeContactless"),
    InteractionTypeMagneticStripe("InteractionTypeMagneticStripe"),
    CopyCheck("CopyCheck"),
    CorrectionCheck("CorrectionCheck"),
    Goods("Goods"),
    OpenCycle("OpenCycle"),
    FiscalSign("FiscalSign"),
    FiscalDocNumber("FiscalDocNumber"),
    FiscalMemoryNumber("FiscalMemoryNumber"),
    FiscalDocumentsNotSent("FiscalDocumentsNotSent"),
    FiscalDocumentsWithinShift("FiscalDocumentsWithinShift"),
    ReceiptsWithinShift("ReceiptsWithinShift"),
    ReceiptsOverallCount("ReceiptsOverallCount"),
    PaymentSum("PaymentSum"),
    OverallPaymentSum("OverallPaymentSum"),
    PaymentReceiptsCount("PaymentReceiptsCount"),
    PaymentTaxesSum("PaymentTaxesSum"),
    GrossPaymentSum("GrossPaymentSum"),
    RefundSum("RefundSum"),
    ReversalSum("ReversalReceipsCount"),
    /**
     * Reconciliation entries share a prefix, but each key must match in full; getByCode never
     * matches on a prefix, so "ReconciliationShort" alone returns Unknown.
     */
    ReconciliationShortHeader("ReconciliationShortHeader"),
    ReconciliationShortCardType("ReconciliationShortCardType"),
    ReconciliationShortTotalHeader("ReconciliationShortTotalHeader"),
    ReconciliationShortCurrency("ReconciliationShortCurrency"),
    ReconciliationShortIncoming("ReconciliationShortIncoming"),
    ReconciliationShortIncomingRefund("ReconciliationShortIncomingRefund"),
    ReconciliationShortExpense("ReconciliationShortExpense"),
    ReconciliationShortExpenseRefund("ReconciliationShortExpenseRefund"),
    ReconciliationShortReversal("ReconciliationShortReversal"),
    ReconciliationShortTotal("ReconciliationShortTotal"),
    ReconciliationShortResultData("ReconciliationShortResultData"),
    ReconciliationShortResultTranslateSuccessful("ReconciliationShortResultTranslateSuccessful"),
    ReconciliationShortResultTranslateFailure("ReconciliationShortResultTranslateFailure"),
    ReconciliationShortResultMatched("ReconciliationShortResultMatched"),
    ReconciliationShortResultNotMatched("ReconciliationShortResultNotMatched"),
    ReconciliationFullHeader("ReconciliationFullHeader"),
    ReconciliationFullCardType("ReconciliationFullCardType"),
    ReconciliationFullCardNumber("ReconciliationFullCardNumber"),
    ReconciliationFullCheck("ReconciliationFullCheck"),
    ReconciliationFullOperation("ReconciliationFullOperation"),
    ReconciliationFullRefNumber("ReconciliationFullRefNumber"),
    ReconciliationFullAdditionalSum("ReconciliationFullAdditionalSum"),
    ReconciliationFullDate("ReconciliationFullDate"),
    ReconciliationFullTime("ReconciliationFullTime"),
    ReconciliationFullAuthorizationCode("ReconciliationFullAuthorizationCode"),
    ReconciliationFullPbtSbtHeader("ReconciliationFullPbtSbtHeader"),
    ReconciliationFullPbt("ReconciliationFullPbt"),
    ReconciliationFullSbt("ReconciliationFullSbt"),
    ReconciliationFullTotal("ReconciliationFullTotal"),
    ReconciliationFullDiscount("ReconciliationFullDiscount"),
    ReconciliationFullSMR("ReconciliationFullSMR"),
    ReconciliationNoTerminalId("ReconciliationNoTerminalId"),

    /**
     * Constants after the blank line follow the same key rule; getByCode walks values() linearly,
     * so the cost of a lookup grows with the number of constants.
     */
    CorrectionType("CorrectionType"),
    AccountingSign("AccountingSign"),
    CorrectionFoundation("CorrectionFoundation"),
    Independently("Independently"),
    Prescribed("Prescribed"),
    TaxSystem("TaxSystem"),
    TaxSystemCommon("TaxSystemCommon"),
    TaxSystemSimple("TaxSystemSimple"),
    TaxSystemSimpleMinusExpense("TaxSystemSimpleMinusExpense"),
    TaxSystemImputedIncome("TaxSystemImputedIncome"),
    TaxSystemAgricultural("TaxSystemAgricultural"),
    TaxSystemPatent("TaxSystemPatent"),

    /**
     * The last constant ends with a semicolon so that the field, constructor and methods below can
     * follow it.
     */
    RequestedDocumentDoesNotExist("RequestedDocumentDoesNotExist");

    /**
     * Key string used for lookup; getName returns this key, which is separate from the constant's
     * Java name returned by name().
     */
    private final String name;

    Message(String name) {
        this.name = name;
    }

    /**
     * A null argument would make every equals call in the loop return false and end in Unknown
     * anyway; the early return only skips the scan.
     */
    public static Message getByCode(String name) {
        if (name == null) {
            return Unknown;
        }

        // Example: getByCode("Thanks") walks from Unknown onward and returns Thanks, while
        // getByCode("thanks") matches nothing and returns Unknown.
        for (Message message : Message.values()) {
            if (message.getName().equals(name)) return message;
        }

        return Unknown;
    }

    public String getName() {
        return name;
    }
}
