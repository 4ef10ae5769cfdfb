/*
 * Builds a static, read-only-by-convention lookup table that turns a language code plus a message
 * name into the label text for that language. An outer Android SparseArray is keyed by the int
 * returned from Language.X.getCode(), and each of its four values (EN, TK, RU, HY) is a HashMap
 * keyed by the String returned from Message.X.getName(). Everything is filled in by
 * instance-initializer blocks on anonymous subclasses, so the whole table exists as soon as the
 * class is initialized and no method call is needed before use. A full lookup is two steps,
 * dictionaries.get(languageCode) then .get(messageName), and either step yields null when its key
 * is absent. Within one language map a later put with the same name replaces the earlier value, so
 * the order of the put calls decides the text of any name written twice.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds nothing but the shared table; it has no constructor logic, no methods and no instance
 * state, so callers never need to create an instance and only ever read the static field.
 */
public class DefaultDictionary {

    /**
     * The reference is final but both the SparseArray and the maps inside it are ordinary mutable
     * collections, so any caller that puts into them changes the text seen everywhere else. The
     * JVM runs this initializer once, while the class is being initialized, and other threads see
     * the finished table after that; neither SparseArray nor HashMap synchronizes, so any later
     * writes carry no such guarantee. SparseArray.get returns null for a code that was never put,
     * so a language outside these four gives null before any message name is looked up.
     */
    public static final SparseArray<Map<String, String>> dictionaries = new SparseArray<Map<String, String>>() {
        {
            // Double-brace initialization: this is an anonymous HashMap subclass whose instance
            // initializer runs the puts below in order, so getClass() on this map is not
            // HashMap.class. Keys are whatever Message.X.getName() returns and values are the
            // English label text. When the same name is put twice, as NumberShift is further down,
            // the last put wins.
            this.put(Language.EN.getCode(), new HashMap<String, String>() {
                {
                    // Unknown maps to an empty string rather than being left out, so a lookup for
                    // it returns a non-null value in every language map instead of null.
                    this.put(Message.Unknown.getName(), "");
                    // The same message names recur in every language map, so adding a new name
                    // here also needs a matching put in the TK, RU and HY maps, or lookups in
                    // those maps return null for it.
                    this.put(Message.ServiceName.getName(), "Service");
                    // The label keeps its trailing colon inside the value; anything placed after
                    // it is appended by the caller, so the colon and spacing come from this
                    // string.
                    this.put(Message.FullQuantity.getName(), "TOTAL QUANTITY:");
                    // Currency suffixes are not uniform: RubCurrency is lower case, most others
                    // are upper case ending in a period, and TmtCurrency, AmdCurrency and
                    // NokCurrency carry no period. Callers that append these get exactly that
                    // punctuation.
                    this.put(Message.RubCurrency.getName(), "rub.");
                    // Apart from RubCurrency, the currency values from BynCurrency down to
                    // NokCurrency hold the same text in all four language maps, so changing one
                    // here does not change the others.
                    this.put(Message.BynCurrency.getName(), "BYN.");
                    this.put(Message.UsdCurrency.getName(), "USD.");
                    this.put(Message.EurCurrency.getName(), "EUR.");
                    this.put(Message.KztCurrency.getName(), "KZT.");
                    this.put(Message.KwdCurrency.getName(), "KD.");
                    this.put(Message.JpyCurrency.getName(), "JPY.");
                    this.put(Message.GelCurrency.getName(), "GEL.");
                    this.put(Message.TmtCurrency.getName(), "TMT");
                    this.put(Message.AmdCurrency.getName(), "AMD");
                    this.put(Message.NokCurrency.getName(), "NOK");
                    // Free text with its own punctuation; the value ends with an exclamation mark
                    // and no trailing space.
                    this.put(Message.Thanks.getName(), "Thanks!");
                    // FNNumber ends with a colon and no space here, while the HY map writes the
                    // same label with a trailing space, so the spacing after it differs by
                    // language.
                    this.put(Message.FNNumber.getName(), "FN number:");
                    // Cash and Debit are a pair of payment-method captions; both end with a colon
                    // and no trailing space in this map.
                    this.put(Message.Cash.getName(), "IN CASH:");
                    this.put(Message.Debit.getName(), "BY CARD:");
                    // Result and ResultWithDiscount hold different text: Result is the subtotal
                    // caption and ResultWithDiscount the final total. ResultWithDiscount is put a
                    // second time later in this map with the identical value, so the replacement
                    // leaves the text unchanged.
                    this.put(Message.Result.getName(), "SUBTOTAL:");
                    this.put(Message.ResultWithDiscount.getName(), "TOTAL:");
                    this.put(Message.CheckNumber.getName(), "Check number:");
                    this.put(Message.DateAndTime.getName(), "Date and time:");
                    // Incoming maps to an empty string in EN and in HY, but to non-empty text in
                    // TK and RU, so a receipt header built from it has visible text only in those
                    // two languages.
                    this.put(Message.Incoming.getName(), "");
                    // IncomingRefund, Expense, ExpenseRefund and Reversal each carry a visible
                    // caption here, unlike Incoming just above, which is empty in this map.
                    this.put(Message.IncomingRefund.getName(), "REFUND");
                    this.put(Message.Expense.getName(), "EXPENSE");
                    this.put(Message.ExpenseRefund.getName(), "EXPENSE REFUND");
                    this.put(Message.Reversal.getName(), "REVERSAL");
                    // NumberOperation ends with a colon and a trailing space, so a value can be
                    // appended directly after it.
                    this.put(Message.NumberOperation.getName(), "Operation number: ");
                    // NumberTerminal_ and NumberTerminal differ only in the ": " suffix: the
                    // underscore name holds the label ready for a value to follow, while the plain
                    // name holds the bare words.
                    this.put(Message.NumberTerminal_.getName(), "Terminal Id: ");
                    this.put(Message.NumberTerminal.getName(), "Terminal Id");
                    this.put(Message.NumberCard.getName(), "Card number: ");
                    this.put(Message.NameClient.getName(), "Client: ");
                    this.put(Message.CodeAuthorization.getName(), "Authorization code: ");
                    // HostResultCode ends with a colon but no trailing space, unlike the
                    // neighbouring NumberCard, NameClient and CodeAuthorization values, which end
                    // with ": ".
                    this.put(Message.HostResultCode.getName(), "HOST ANSWER:");
                    this.put(Message.Check.getName(), "Check");
                    // VerificationPinAndSignature holds the same text as VerificationPin, so the
                    // combined case prints the PIN caption and no signature caption.
                    // VerificationNoCvm maps to an empty string, so that case yields a non-null
                    // but empty value.
                    this.put(Message.VerificationPin.getName(), "pin code entered");
                    this.put(Message.VerificationSignature.getName(), "signed");
                    this.put(Message.VerificationPinAndSignature.getName(), "pin code entered");
                    this.put(Message.VerificationNoCvm.getName(), "");
                    // Refused and Approved are the two outcome captions; they are whole words
                    // without a colon, unlike most labels in this map.
                    this.put(Message.Refused.getName(), "Unsuccessful");
                    this.put(Message.Approved.getName(), "Successful");
                    this.put(Message.MerchantId.getName(), "Merchant Id:");
                    // MerchantInn and MerchantPhone end with ": " while MerchantId ends with ":"
                    // alone, so the gap before an appended value differs between these three
                    // labels.
                    this.put(Message.MerchantInn.getName(), "Merchant fiscal ID: ");
                    this.put(Message.MerchantPhone.getName(), "Merchant phone: ");
                    // ZReport and XReport are title strings with no colon; the labels that follow,
                    // from IdZAccount down to QuantityTransactionZAccount, are field captions
                    // ending in ": ".
                    this.put(Message.ZReport.getName(), "Z report");
                    this.put(Message.XReport.getName(), "X report");
                    // IdXAccount starts with a lower-case letter while IdZAccount starts with
                    // upper case; the values are used exactly as written.
                    this.put(Message.IdZAccount.getName(), "Z report number: ");
                    this.put(Message.IdXAccount.getName(), "x report number: ");
                    this.put(Message.StatusZAccount.getName(), "Z account status: ");
                    this.put(Message.StatusXAccount.getName(), "X account status: ");
                    this.put(Message.DateOpenZAccount.getName(), "Z account opening date: ");
                    this.put(Message.DateOpenXAccount.getName(), "X account opening date: ");
                    this.put(Message.DateCloseZAccount.getName(), "Z account closing date: ");
                    // QuantityZAccount and TypeZAccount share the "Z account" wording with the
                    // captions above, and there are no X counterparts for the closing-date,
                    // quantity or type captions in any of the four maps.
                    this.put(Message.QuantityZAccount.getName(), "Z account number: ");
                    this.put(Message.TypeZAccount.getName(), "Z account type: ");
                    // AmountZAccount and VatZAccount are short captions ending in ": ", placed
                    // next to the Z account fields.
                    this.put(Message.AmountZAccount.getName(), "Sum: ");
                    this.put(Message.VatZAccount.getName(), "Vat: ");
                    this.put(Message.QuantityTransactionZAccount.getName(), "Operations number: ");
                    this.put(Message.NameCashier.getName(), "Cashier: ");
                    // TaxRate, RegisterNumberKKT and FactorNumberKKT end with ": ", while
                    // FormOfTaxation just below ends with ":" and no space.
                    this.put(Message.TaxRate.getName(), "Tax: ");
                    this.put(Message.RegisterNumberKKT.getName(), "Reg. number: ");
                    this.put(Message.FactorNumberKKT.getName(), "Fiscal number: ");
                    this.put(Message.FormOfTaxation.getName(), "Tax class:");
                    // NumberShift is put again further down with "Shift number"; because the later
                    // put replaces this one, a lookup of NumberShift in this map returns "Shift
                    // number", not "SHIFT: ". Moving or removing either line changes which text is
                    // returned.
                    this.put(Message.NumberShift.getName(), "SHIFT: ");
                    // SettlementAndCheckNumberForShift and CorrectionCheck end with the number
                    // sign and a space, so the number to print is appended right after them.
                    this.put(Message.SettlementAndCheckNumberForShift.getName(), "Check № ");
                    this.put(Message.CorrectionCheck.getName(), "Correction check № ");
                    // NotFiscalDocument is an upper-case banner with no colon, separate from the
                    // caption style of the surrounding labels.
                    this.put(Message.NotFiscalDocument.getName(), "NOT FISCAL DOCUMENT");
                    this.put(Message.DepositMoney.getName(), "Deposit money");
                    this.put(Message.WithdrawingMoney.getName(), "Withdrawing money");
                    this.put(Message.Total.getName(), "Total");
                    // ReportInShift ends with a trailing space and no colon, so whatever is
                    // appended follows directly after the words.
                    this.put(Message.ReportInShift.getName(), "Shift report for ");
                    this.put(Message.NamePlaceCloudPos.getName(), "Point name");
                    // Second put for NumberShift in this map; it replaces the earlier "SHIFT: "
                    // value, so this is the text a lookup returns.
                    this.put(Message.NumberShift.getName(), "Shift number");
                    this.put(Message.AmountOfRefunds.getName(), "Refunds amount");
                    this.put(Message.CashOnHand.getName(), "Cash on hand");
                    this.put(Message.AmountDeposits.getName(), "Deposits amount");
                    this.put(Message.AmountOnTheCard.getName(), "Sum by card");
                    this.put(Message.TotalReportShift.getName(), "Total shift report");
                    this.put(Message.AmountInCash.getName(), "Amount in cash");
                    this.put(Message.NumberOfChecksReport.getName(), "Checks number");
                    // The " - 0 " is a fixed part of the text, not a formatted number, so this
                    // caption always shows zero whatever value the caller has.
                    this.put(Message.AcquireCommission.getName(), "Acquire commission - 0 ");
                    // CashierSignPrompt and SignPrompt carry their own parentheses, so the caller
                    // prints them as given.
                    this.put(Message.CashierSignPrompt.getName(), "(cashier sign)");
                    this.put(Message.SignPrompt.getName(), "(sign)");
                    // SumWithDiscount ends with " = ", so an amount appended to it reads as an
                    // equation.
                    this.put(Message.SumWithDiscount.getName(), "Amount with discount = ");
                    // WebSiteFTS is a caption ending in ":" with no space; in the TK and RU maps
                    // the same name holds identical Cyrillic text.
                    this.put(Message.WebSiteFTS.getName(), "Web site:");
                    this.put(Message.InteractionTypeHeader.getName(), "Interaction type:");
                    // InteractionTypeContact, InteractionTypeContactless and
                    // InteractionTypeMagneticStripe hold the same English text in all four
                    // language maps; only InteractionTypeHeader is translated.
                    this.put(Message.InteractionTypeContact.getName(), "CHIP");
                    this.put(Message.InteractionTypeContactless.getName(), "CONTACTLESS");
                    this.put(Message.InteractionTypeMagneticStripe.getName(), "MAGNETIC");
                    // CopyCheck is an upper-case banner; the apostrophe is part of the value.
                    this.put(Message.CopyCheck.getName(), "CHECK'S COPY");
                    // FiscalDocNumber, FiscalMemoryNumber and FiscalSign are short abbreviations
                    // ending in ": ", and the HY map holds the same English text for these three
                    // names.
                    this.put(Message.FiscalDocNumber.getName(), "FD: ");
                    this.put(Message.FiscalMemoryNumber.getName(), "FM: ");
                    this.put(Message.FiscalSign.getName(), "FS: ");
                    // FiscalDocumentsNotSent, FiscalDocumentsWithinShift, ReceiptsWithinShift and
                    // ReceiptsOverallCount are upper-case captions ending in ": ", for counts
                    // appended after them.
                    this.put(Message.FiscalDocumentsNotSent.getName(), "FD NOT SENT: ");
                    this.put(Message.FiscalDocumentsWithinShift.getName(), "FD WITHIN SHIFT: ");
                    this.put(Message.ReceiptsWithinShift.getName(), "RECEIPTS WITHIN SHIFT: ");
                    this.put(Message.ReceiptsOverallCount.getName(), "OVERALL RECEIPTS COUNT: ");
                    // OverallPaymentSum, PaymentReceiptsCount, PaymentTaxesSum and GrossPaymentSum
                    // are put only in this map and in HY; the TK and RU maps have no entry for
                    // them, so a lookup of these names there returns null.
                    this.put(Message.PaymentSum.getName(), "INCOMING: ");
                    this.put(Message.OverallPaymentSum.getName(), "OVERALL INCOMING: ");
                    this.put(Message.PaymentReceiptsCount.getName(), "INCOMING RECEIPTS: ");
                    this.put(Message.PaymentTaxesSum.getName(), "TAXES SUM: ");
                    this.put(Message.GrossPaymentSum.getName(), "GROSS INCOMING: ");
                    // RefundSum's value contains an underscore and differs from IncomingRefund's
                    // caption; the two names hold separate text and are not linked.
                    this.put(Message.RefundSum.getName(), "INCOMING_REFUND: ");
                    this.put(Message.ReversalSum.getName(), "REVERSAL: ");

                    // The four EMV-style headers end with ":" and no space here and in HY, but
                    // with ": " in TK and RU, so the gap before an appended value depends on the
                    // language.
                    this.put(Message.RRNHeader.getName(), "RRN:");
                    this.put(Message.AIDHeader.getName(), "AID:");
                    this.put(Message.APPHeader.getName(), "APP:");
                    this.put(Message.TVRHeader.getName(), "TVR:");

                    // Short reconciliation captions: the header and total header are titles with
                    // no colon, while CardType and Currency end with ":".
                    this.put(Message.ReconciliationShortHeader.getName(), "SHORT REPORT");
                    this.put(Message.ReconciliationShortCardType.getName(), "CARD TYPE:");
                    this.put(Message.ReconciliationShortTotalHeader.getName(), "TOTAL");
                    this.put(Message.ReconciliationShortCurrency.getName(), "Currency:");

                    // The ReconciliationShort operation-type names are plain upper-case words with
                    // no colon, kept separate from the receipt captions IncomingRefund, Expense
                    // and the like above.
                    this.put(Message.ReconciliationShortIncoming.getName(), "INCOMING");
                    this.put(Message.ReconciliationShortIncomingRefund.getName(), "INCOMING REFUNDS");
                    this.put(Message.ReconciliationShortExpense.getName(), "EXPENSES");
                    this.put(Message.ReconciliationShortExpenseRefund.getName(), "EXPENSE REFUNDS");
                    this.put(Message.ReconciliationShortReversal.getName(), "REVERSALS");

                    // OpenCycle ends with ": " so a time or value can follow it directly.
                    this.put(Message.OpenCycle.getName(), "CYCLE OPENED: ");

                    // ReconciliationShortTotal and ReconciliationShortTotalHeader hold the same
                    // text here but are separate names, so each can be changed without the other.
                    this.put(Message.ReconciliationShortTotal.getName(), "TOTAL");
                    this.put(Message.ReconciliationShortResultData.getName(), "DATA");
                    // The four ReconciliationShortResult outcome strings come in success/failure
                    // and matched/not-matched pairs; each is a full upper-case phrase with no
                    // colon.
                    this.put(Message.ReconciliationShortResultTranslateSuccessful.getName(), "TRANSLATED SUCCESSFULLY");
                    this.put(Message.ReconciliationShortResultTranslateFailure.getName(), "TRANSLATED UNSUCCESSFULLY");
                    this.put(Message.ReconciliationShortResultMatched.getName(), "RESULTS MATCHED");
                    this.put(Message.ReconciliationShortResultNotMatched.getName(), "RESULTS NOT MATCHED");
                    // Second put for ResultWithDiscount; the value equals the one put earlier, so
                    // this map's text is unchanged. In the HY map the matching second put carries
                    // different text and does replace the first.
                    this.put(Message.ResultWithDiscount.getName(), "TOTAL:");

                    // Full reconciliation captions are upper-case column headings with no trailing
                    // colon or space, unlike the short-report captions above.
                    this.put(Message.ReconciliationFullHeader.getName(), "DETAILED REPORT");
                    this.put(Message.ReconciliationFullCardType.getName(), "CARD TYPE");
                    this.put(Message.ReconciliationFullCardNumber.getName(), "CARD NUMBER");
                    this.put(Message.ReconciliationFullCheck.getName(), "CHECK");
                    this.put(Message.ReconciliationFullOperation.getName(), "OPERATION");
                    // ReconciliationFullRefNumber, ReconciliationFullPbtSbtHeader,
                    // ReconciliationFullPbt, ReconciliationFullSbt and ReconciliationFullSMR hold
                    // the same Latin text in all four maps.
                    this.put(Message.ReconciliationFullRefNumber.getName(), "REF #");
                    this.put(Message.ReconciliationFullAdditionalSum.getName(), "ADD SUM");
                    this.put(Message.ReconciliationFullDate.getName(), "DATE");
                    this.put(Message.ReconciliationFullTime.getName(), "TIME");
                    this.put(Message.ReconciliationFullAuthorizationCode.getName(), "AUTH CODE");
                    this.put(Message.ReconciliationFullPbtSbtHeader.getName(), "PBT/SBT");
                    this.put(Message.ReconciliationFullPbt.getName(), "PBT");
                    this.put(Message.ReconciliationFullSbt.getName(), "SBT");
                    // ReconciliationFullTotal and ReconciliationShortTotal are separate names even
                    // though both hold "TOTAL" in this map.
                    this.put(Message.ReconciliationFullTotal.getName(), "TOTAL");
                    this.put(Message.ReconciliationFullDiscount.getName(), "DISCOUNT");
                    this.put(Message.ReconciliationFullSMR.getName(), "S/M/R");
                    // ReconciliationNoTerminalId is the placeholder text for a missing terminal
                    // id; TK and RU hold longer phrasings for the same name.
                    this.put(Message.ReconciliationNoTerminalId.getName(), "No TID");

                    // KKT
                    this.put(Message.NameOfTaxationForm.getName(), "Basic");
                    // NameOfTaxationForm, put just above, and Goods exist only in this map and in
                    // HY; lookups of either name in TK or RU return null.
                    this.put(Message.Goods.getName(), "Goods");
                    // The correction captions CorrectionFoundation and CorrectionType, together
                    // with the accounting-sign names, are present in all four maps.
                    this.put(Message.CorrectionFoundation.getName(), "Correction foundation");
                    this.put(Message.CorrectionType.getName(), "Correction type");
                    this.put(Message.AccountingSign.getName(), "Accounting sign");
                    this.put(Message.Independently.getName(), "Independently");
                    this.put(Message.Prescribed.getName(), "Prescribed");

                    // TaxSystem is the heading; the six TaxSystem values after it name the
                    // taxation regimes. These names are put here, in RU and in HY, but not in TK.
                    this.put(Message.TaxSystem.getName(), "Tax system");
                    this.put(Message.TaxSystemCommon.getName(), "Common");
                    this.put(Message.TaxSystemSimple.getName(), "Simple");
                    this.put(Message.TaxSystemSimpleMinusExpense.getName(), "Simple minus expense");
                    this.put(Message.TaxSystemImputedIncome.getName(), "Imputed income");
                    this.put(Message.TaxSystemAgricultural.getName(), "Agricultural");
                    this.put(Message.TaxSystemPatent.getName(), "Patent");

                    // RequestedDocumentDoesNotExist is the last entry of this map; TK has no entry
                    // for it, so a TK lookup of this name returns null.
                    this.put(Message.RequestedDocumentDoesNotExist.getName(), "Fiscal document does not exist");
                }
            });

            // Turkmen map, built like the EN one. It lacks several names that EN has
            // (OverallPaymentSum, PaymentReceiptsCount, PaymentTaxesSum, GrossPaymentSum,
            // NameOfTaxationForm, Goods, the TaxSystem group and RequestedDocumentDoesNotExist),
            // so those lookups return null here.
            this.put(Language.TK.getCode(), new HashMap<String, String>() {
                {
                    // Unknown is empty here too, keeping it non-null in every language.
                    this.put(Message.Unknown.getName(), "");
                    this.put(Message.ServiceName.getName(), "Hyzmat");
                    this.put(Message.FullQuantity.getName(), "UMUMY MUKDARY:");
                    // RubCurrency is upper case in this map, while EN and HY hold it in lower
                    // case.
                    this.put(Message.RubCurrency.getName(), "RUB.");
                    this.put(Message.BynCurrency.getName(), "BYN.");
                    this.put(Message.UsdCurrency.getName(), "USD.");
                    this.put(Message.EurCurrency.getName(), "EUR.");
                    this.put(Message.KztCurrency.getName(), "KZT.");
                    this.put(Message.KwdCurrency.getName(), "KD.");
                    this.put(Message.JpyCurrency.getName(), "JPY.");
                    this.put(Message.GelCurrency.getName(), "GEL.");
                    this.put(Message.TmtCurrency.getName(), "TMT");
                    this.put(Message.AmdCurrency.getName(), "AMD");
                    this.put(Message.NokCurrency.getName(), "NOK");
                    this.put(Message.Thanks.getName(), "Sag boluň!");
                    // This value is Cyrillic text identical to the RU entry for FNNumber, not a
                    // Latin-script string; the existing trailing comment names the key.
                    this.put(Message.FNNumber.getName(), "Номер ФН:");                   //FNNumber
                    this.put(Message.Cash.getName(), "NAGT:");
                    this.put(Message.Debit.getName(), "TÖLEG KARTY:");
                    this.put(Message.Result.getName(), "JEMI:");
                    this.put(Message.ResultWithDiscount.getName(), "TÖLEGE:");
                    this.put(Message.CheckNumber.getName(), "Çek belgisi:");
                    this.put(Message.DateAndTime.getName(), "Wagty we senesi:");
                    // Incoming has visible text in this map, whereas EN and HY map it to an empty
                    // string.
                    this.put(Message.Incoming.getName(), "TÖLEG");
                    this.put(Message.IncomingRefund.getName(), "YZYNA GAÝTARMAK");
                    // Expense and WithdrawingMoney hold identical text in this map, so the two
                    // cases print the same caption.
                    this.put(Message.Expense.getName(), "TÖLEME");
                    this.put(Message.ExpenseRefund.getName(), "TÖLEME YZYNA GAÝTARMAK");
                    this.put(Message.Reversal.getName(), "YATYRMAK");
                    this.put(Message.NumberOperation.getName(), "Amal belgisi: ");
                    this.put(Message.NumberTerminal_.getName(), "Terminal ID: ");
                    this.put(Message.NumberTerminal.getName(), "Terminal ID");
                    this.put(Message.NumberCard.getName(), "Kart:(\u0421): ");
                    this.put(Message.NameClient.getName(), "Müşderi: ");
                    this.put(Message.CodeAuthorization.getName(), "Awtorizasiýa kody: ");
                    // HostResultCode ends with ":" and no space, matching the EN form rather than
                    // the ": " of its neighbours.
                    this.put(Message.HostResultCode.getName(), "JOGABYŇ KODY:");
                    this.put(Message.Check.getName(), "Çek");
                    this.put(Message.VerificationPin.getName(), "pin-kod girizilen");
                    this.put(Message.VerificationSignature.getName(), "gol girizilen");
                    this.put(Message.VerificationPinAndSignature.getName(), "pin-kod girizilen");
                    this.put(Message.VerificationNoCvm.getName(), "");
                    this.put(Message.Refused.getName(), "Amal ýerine ýetirilmedik");
                    this.put(Message.Approved.getName(), "AMAL TASSYKLANDY");
                    this.put(Message.MerchantId.getName(), "Kärhana ID:");
                    // MerchantInn holds Cyrillic text identical to the RU value instead of a
                    // Latin-script caption.
                    this.put(Message.MerchantInn.getName(), "ИНН: ");
                    this.put(Message.MerchantPhone.getName(), "Telefon: ");
                    this.put(Message.ZReport.getName(), "Z hasabat");
                    this.put(Message.XReport.getName(), "X hasabat");
                    this.put(Message.IdZAccount.getName(), "Z hasabat belgisi: ");
                    this.put(Message.IdXAccount.getName(), "X hasabat belgisi: ");
                    this.put(Message.StatusZAccount.getName(), "Z hasabat statusy: ");
                    this.put(Message.StatusXAccount.getName(), "X hasabat statusy: ");
                    this.put(Message.DateOpenZAccount.getName(), "Z hasabatyň açylan senesi: ");
                    this.put(Message.DateOpenXAccount.getName(), "X hasabatyň açylan senesi: ");
                    this.put(Message.DateCloseZAccount.getName(), "Z hasabyň ýapylan senesi: ");
                    this.put(Message.QuantityZAccount.getName(), "Z hasaplaryň mukdary: ");
                    this.put(Message.TypeZAccount.getName(), "Z hasabyň görnüşi: ");
                    this.put(Message.AmountZAccount.getName(), "Jemi: ");
                    this.put(Message.VatZAccount.getName(), "Salgyt: ");
                    this.put(Message.QuantityTransactionZAccount.getName(), "Amallaryň mukdary: ");
                    this.put(Message.NameCashier.getName(), "Kassir: ");
                    // TaxRate ends with ": " like the EN value, so the spacing before an appended
                    // rate matches EN.
                    this.put(Message.TaxRate.getName(), "GBÜS: ");
                    // RegisterNumberKKT, FactorNumberKKT and FormOfTaxation hold Cyrillic text
                    // identical to the RU entries.
                    this.put(Message.RegisterNumberKKT.getName(), "РН ККТ: ");
                    this.put(Message.FactorNumberKKT.getName(), "ЗН ККТ: ");
                    this.put(Message.FormOfTaxation.getName(), "СНО: ");
                    // NumberShift is put again a few lines down; that later put replaces this
                    // value, so the later text is what this map returns.
                    this.put(Message.NumberShift.getName(), "ÇALŞYK: ");
                    this.put(Message.SettlementAndCheckNumberForShift.getName(), "KASSA ÇEK № ");
                    this.put(Message.CorrectionCheck.getName(), "DÜZETME ÇEGI № ");
                    // NotFiscalDocument is an upper-case banner with no colon, as in the other
                    // maps.
                    this.put(Message.NotFiscalDocument.getName(), "FISKAL DÄL RESMINAMA");
                    this.put(Message.DepositMoney.getName(), "GIIRIZME");
                    this.put(Message.WithdrawingMoney.getName(), "TÖLEME");
                    this.put(Message.Total.getName(), "NETIJE");
                    this.put(Message.ReportInShift.getName(), "Çalyşyk hasabat üçin ");
                    this.put(Message.NamePlaceCloudPos.getName(), "Nokadyň ady");
                    // Second put for NumberShift in this map; it replaces the earlier value, so
                    // this is the text a lookup returns.
                    this.put(Message.NumberShift.getName(), "Çalyşyk belgisi");
                    this.put(Message.AmountOfRefunds.getName(), "Yzyna gaýtarmak pul jemi");
                    this.put(Message.CashOnHand.getName(), "Kassa girdeýjisi");
                    this.put(Message.AmountDeposits.getName(), "Yzyna almak pul jemi");
                    this.put(Message.AmountOnTheCard.getName(), "Kart pul jemi");
                    this.put(Message.TotalReportShift.getName(), "Satlyk pul jemi");
                    this.put(Message.AmountInCash.getName(), "Nagt pul jemi");
                    this.put(Message.NumberOfChecksReport.getName(), "Çekleriň mukdary");
                    this.put(Message.AcquireCommission.getName(), "Bank hyzmaty - 0 ");
                    this.put(Message.CashierSignPrompt.getName(), "(kassiriň goly)");
                    this.put(Message.SignPrompt.getName(), "(goly)");
                    this.put(Message.SumWithDiscount.getName(), "arzanladyş bilen pul jemi = ");
                    // WebSiteFTS holds the same Cyrillic text as the RU map.
                    this.put(Message.WebSiteFTS.getName(), "Сайт ФНС:");
                    this.put(Message.InteractionTypeHeader.getName(), "Töleg görnüşi:");
                    this.put(Message.InteractionTypeContact.getName(), "CHIP");
                    this.put(Message.InteractionTypeContactless.getName(), "CONTACTLESS");
                    this.put(Message.InteractionTypeMagneticStripe.getName(), "MAGNETIC");
                    this.put(Message.CopyCheck.getName(), "ÇEGIŇ GÖÇÜRMESI");
                    // FiscalDocNumber, FiscalMemoryNumber and FiscalSign hold Cyrillic
                    // abbreviations identical to RU, where EN and HY hold Latin ones.
                    this.put(Message.FiscalDocNumber.getName(), "ФД: ");
                    this.put(Message.FiscalMemoryNumber.getName(), "ФН: ");
                    this.put(Message.FiscalSign.getName(), "ФП: ");
                    // FiscalDocumentsNotSent and FiscalDocumentsWithinShift are Cyrillic and match
                    // the RU values, while ReceiptsWithinShift and ReceiptsOverallCount after them
                    // are Turkmen.
                    this.put(Message.FiscalDocumentsNotSent.getName(), "НЕПЕРЕДАННЫХ ФД: ");
                    this.put(Message.FiscalDocumentsWithinShift.getName(), "ФД ЗА СМЕНУ: ");
                    this.put(Message.ReceiptsWithinShift.getName(), "ÇALYŞYK ÜÇIN ÇEKLER: ");
                    this.put(Message.ReceiptsOverallCount.getName(), "BARY ÇEKLER: ");
                    // Only PaymentSum, RefundSum and ReversalSum are put here; the overall, count,
                    // taxes and gross payment names that EN and HY carry have no entry in this
                    // map.
                    this.put(Message.PaymentSum.getName(), "TÖLEG: ");
                    this.put(Message.RefundSum.getName(), "YZYNA GAÝTARMAK: ");
                    this.put(Message.ReversalSum.getName(), "DÜZETME: ");

                    // OpenCycle ends with ": " as in EN.
                    this.put(Message.OpenCycle.getName(), "ÇALYŞYK AÇYLMASY: ");

                    // These headers end with ": " with a space, unlike the EN and HY values, which
                    // end with ":".
                    this.put(Message.RRNHeader.getName(), "RRN: ");
                    this.put(Message.AIDHeader.getName(), "AID: ");
                    this.put(Message.APPHeader.getName(), "APP: ");
                    this.put(Message.TVRHeader.getName(), "TVR: ");

                    // Short reconciliation captions for this language; CardType and Currency keep
                    // their trailing colon as in EN.
                    this.put(Message.ReconciliationShortHeader.getName(), "GYSGA HASABAT");
                    this.put(Message.ReconciliationShortCardType.getName(), "KARTYŇ GÖRNÜŞI:");
                    this.put(Message.ReconciliationShortTotalHeader.getName(), "UMUMY JEMI");
                    this.put(Message.ReconciliationShortCurrency.getName(), "Pul birligi:");

                    this.put(Message.ReconciliationShortIncoming.getName(), "TÖLEGLERIŇ");
                    this.put(Message.ReconciliationShortIncomingRefund.getName(), "YZYNA GAÝTARYLANLARYŇ");
                    this.put(Message.ReconciliationShortExpense.getName(), "ÇYKDAÝJY");
                    this.put(Message.ReconciliationShortExpenseRefund.getName(), "ÇYKDAÝJYLARYŇ YZYNA GAÝTARMASY");
                    // This ReconciliationShortReversal value uses a different spelling of the stem
                    // from the Reversal caption higher up in this map; the two names are looked up
                    // independently.
                    this.put(Message.ReconciliationShortReversal.getName(), "ÝATYRLAŇ");

                    this.put(Message.ReconciliationShortTotal.getName(), "NETIJE");
                    this.put(Message.ReconciliationShortResultData.getName(), "MAGLUMATLAR");
                    this.put(Message.ReconciliationShortResultTranslateSuccessful.getName(), "ÜSTÜNLIKLI GEÇIRILEN");
                    this.put(Message.ReconciliationShortResultTranslateFailure.getName(), "ÜSTÜNLIKSIZ GEÇIRILEN");
                    this.put(Message.ReconciliationShortResultMatched.getName(), "JEMI GABAT GELDI");
                    // ReconciliationShortResultMatched and ReconciliationShortResultNotMatched
                    // form a pair; callers pick one name or the other, and the texts are not
                    // derived from each other.
                    this.put(Message.ReconciliationShortResultNotMatched.getName(), "JEMI GABAT GELMEDI");

                    // Full reconciliation headings; the REF #, PBT/SBT, PBT, SBT and S/M/R values
                    // are identical to EN.
                    this.put(Message.ReconciliationFullHeader.getName(), "JIKME-JIK HASABAT");
                    this.put(Message.ReconciliationFullCardType.getName(), "KARTYŇ GÖRNÜSI");
                    this.put(Message.ReconciliationFullCardNumber.getName(), "KARTYŇ BELGISI");
                    this.put(Message.ReconciliationFullCheck.getName(), "ÇEK");
                    this.put(Message.ReconciliationFullOperation.getName(), "AMAL");
                    this.put(Message.ReconciliationFullRefNumber.getName(), "REF #");
                    this.put(Message.ReconciliationFullAdditionalSum.getName(), "GOŞMAÇA PUL MUKDARY");
                    this.put(Message.ReconciliationFullDate.getName(), "SENE");
                    this.put(Message.ReconciliationFullTime.getName(), "WAGT");
                    this.put(Message.ReconciliationFullAuthorizationCode.getName(), "AWT. KODY");
                    this.put(Message.ReconciliationFullPbtSbtHeader.getName(), "PBT/SBT");
                    this.put(Message.ReconciliationFullPbt.getName(), "PBT");
                    this.put(Message.ReconciliationFullSbt.getName(), "SBT");
                    this.put(Message.ReconciliationFullTotal.getName(), "NETIJE");
                    this.put(Message.ReconciliationFullDiscount.getName(), "ARZANLADYŞ");
                    this.put(Message.ReconciliationFullSMR.getName(), "S/M/R");
                    // ReconciliationNoTerminalId is a longer phrase here than the EN "No TID", so
                    // this caption is wider in this language.
                    this.put(Message.ReconciliationNoTerminalId.getName(), "TERMINAL ID YOK");

                    // This closing group holds only the correction and accounting-sign captions;
                    // unlike EN, RU and HY the map ends without TaxSystem or
                    // RequestedDocumentDoesNotExist entries.
                    this.put(Message.CorrectionFoundation.getName(), "Düzetmäniň esasy");
                    this.put(Message.CorrectionType.getName(), "Düzetmäniň görnüşi");
                    this.put(Message.AccountingSign.getName(), "Hasabaty mowzugy");
                    this.put(Message.Independently.getName(), "Aýratyn");
                    // Last put of the TK map; nothing after it replaces any earlier value here.
                    this.put(Message.Prescribed.getName(), "Buýruk boýunça");
                }
            });

            // Russian map, built the same way; the trailing comments give the English meaning of
            // many entries. It carries TaxSystem and RequestedDocumentDoesNotExist but not
            // OverallPaymentSum, PaymentReceiptsCount, PaymentTaxesSum, GrossPaymentSum,
            // NameOfTaxationForm or Goods, so those lookups return null here.
            this.put(Language.RU.getCode(), new HashMap<String, String>() {
                {
                    // Unknown stays empty so every language returns a non-null value for it.
                    this.put(Message.Unknown.getName(), "");
                    this.put(Message.ServiceName.getName(), "Услуга");                          //Service
                    this.put(Message.FullQuantity.getName(), "ОБЩЕЕ КОЛИЧЕСТВО:");               //TOTAL QUANTITY
                    // RubCurrency is in Cyrillic lower case here; the other currency codes keep
                    // the same Latin text as in EN.
                    this.put(Message.RubCurrency.getName(), "руб.");
                    this.put(Message.BynCurrency.getName(), "BYN.");
                    this.put(Message.UsdCurrency.getName(), "USD.");
                    this.put(Message.EurCurrency.getName(), "EUR.");
                    this.put(Message.KztCurrency.getName(), "KZT.");
                    this.put(Message.KwdCurrency.getName(), "KD.");
                    this.put(Message.JpyCurrency.getName(), "JPY.");
                    this.put(Message.GelCurrency.getName(), "GEL.");
                    this.put(Message.TmtCurrency.getName(), "TMT");
                    this.put(Message.AmdCurrency.getName(), "AMD");
                    this.put(Message.NokCurrency.getName(), "NOK");
                    this.put(Message.Thanks.getName(), "Спасибо!");                      //Thanks!
                    // FNNumber text here is the same string that the TK map uses.
                    this.put(Message.FNNumber.getName(), "Номер ФН:");                   //FNNumber
                    this.put(Message.Cash.getName(), "НАЛИЧНЫМИ:");                      //IN CASH
                    this.put(Message.Debit.getName(), "ПЛАТ.КАРТОЙ:");                //BY CARD
                    this.put(Message.Result.getName(), "ИТОГО:");                        //SUBTOTAL
                    // Result and ResultWithDiscount keep separate captions; ResultWithDiscount is
                    // put only once in this map.
                    this.put(Message.ResultWithDiscount.getName(), "К ОПЛАТЕ:");          //TOTAL
                    this.put(Message.CheckNumber.getName(), "Номер чека:");              //Check number
                    this.put(Message.DateAndTime.getName(), "Время и дата:");                 //Date and time
                    // Incoming has visible text here, unlike EN and HY, where it is empty.
                    this.put(Message.Incoming.getName(), "ОПЛАТА");
                    this.put(Message.IncomingRefund.getName(), "ВОЗВРАТ");
                    // Expense and WithdrawingMoney hold identical text in this map, as in TK.
                    this.put(Message.Expense.getName(), "ВЫПЛАТА");
                    this.put(Message.ExpenseRefund.getName(), "ВОЗВРАТ ВЫПЛАТЫ");
                    this.put(Message.Reversal.getName(), "ОТМЕНА");
                    this.put(Message.NumberOperation.getName(), "Номер операции: ");
                    this.put(Message.NumberTerminal_.getName(), "ID Терминала: ");
                    this.put(Message.NumberTerminal.getName(), "ID Терминала");
                    this.put(Message.NumberCard.getName(), "Карта:(С): ");                   //CARD NUMBER
                    this.put(Message.NameClient.getName(), "Клиент: ");                //Client
                    this.put(Message.CodeAuthorization.getName(), "Код авторизации: ");     //CODE AUTHORIZATION
                    this.put(Message.HostResultCode.getName(), "КОД ОТВЕТА:");       // Issuer response
                    this.put(Message.Check.getName(), "Чек");
                    this.put(Message.VerificationPin.getName(), "введен пин-код");
                    this.put(Message.VerificationSignature.getName(), "введена подпись");
                    // VerificationPinAndSignature repeats the VerificationPin text, and
                    // VerificationNoCvm is empty, matching the pattern of the other maps.
                    this.put(Message.VerificationPinAndSignature.getName(), "введен пин-код");
                    this.put(Message.VerificationNoCvm.getName(), "");
                    this.put(Message.Refused.getName(), "Операция не выполнена");
                    this.put(Message.Approved.getName(), "Операция выполнена");
                    this.put(Message.MerchantId.getName(), "ID организации:");               // Merchant ID
                    this.put(Message.MerchantInn.getName(), "ИНН: ");                         // Merchant INN
                    this.put(Message.MerchantPhone.getName(), "Телефон: ");                      // Phone Nº
                    this.put(Message.ZReport.getName(), "Z отчет");                   // cierre de caja z
                    this.put(Message.XReport.getName(), "X отчет");                    // cierre de caja X
                    this.put(Message.IdZAccount.getName(), "Номер Z отчета: ");                 // nº z count
                    this.put(Message.IdXAccount.getName(), "Номер X отчета: ");                 // nº x count
                    this.put(Message.StatusZAccount.getName(), "Статус Z cчета: ");              // z count status
                    this.put(Message.StatusXAccount.getName(), "Статус X cчета: ");              // X count status
                    this.put(Message.DateOpenZAccount.getName(), "Дата открытия Z счета: ");          // z open date
                    this.put(Message.DateOpenXAccount.getName(), "Дата открытия X счета: ");          // X open date
                    this.put(Message.DateCloseZAccount.getName(), "Дата закрытия Z счета: ");         // z close date
                    this.put(Message.QuantityZAccount.getName(), "Количество Z счетов: ");              // z counts quantity
                    this.put(Message.TypeZAccount.getName(), "Тип Z счета: ");                  // Tipo cuenta z
                    this.put(Message.AmountZAccount.getName(), "Сумма: ");                      // Sum
                    this.put(Message.VatZAccount.getName(), "Налог: ");                      // VAT.
                    this.put(Message.QuantityTransactionZAccount.getName(), "Количество операций: ");          // Quantity transaction in count z
                    this.put(Message.NameCashier.getName(), "КАССИР: ");                      // Cashier name
                    this.put(Message.TaxRate.getName(), "НДС: ");                      // VAT
                    this.put(Message.RegisterNumberKKT.getName(), "РН ККТ: ");             // RN KKT
                    this.put(Message.FactorNumberKKT.getName(), "ЗН ККТ: ");              // ZN KKT
                    this.put(Message.FormOfTaxation.getName(), "СНО: ");                       // Type of taxation
                    // NumberShift is put again below; the later put wins, so this caption is never
                    // returned from this map.
                    this.put(Message.NumberShift.getName(), "СМЕНА: ");                       // Turn number
                    this.put(Message.SettlementAndCheckNumberForShift.getName(), "КАССОВЫЙ ЧЕК № ");  // cash register receipt
                    this.put(Message.CorrectionCheck.getName(), "Чек коррекции № ");         // Receipt of correction Nº
                    this.put(Message.NotFiscalDocument.getName(), "НЕФИСКАЛЬНЫЙ ДОКУМЕНТ");  // Nonfiscal document
                    this.put(Message.DepositMoney.getName(), "ВНЕСЕНИЕ");                 // Deposit money
                    // WithdrawingMoney reuses the Expense text from above, so both names print the
                    // same caption in this language.
                    this.put(Message.WithdrawingMoney.getName(), "ВЫПЛАТА");            // Withdrawing money
                    this.put(Message.Total.getName(), "ИТОГ");                 // Total balance
                    this.put(Message.ReportInShift.getName(), "Отчет по смене за ");       // shift report for
                    this.put(Message.NamePlaceCloudPos.getName(), "Название точки");         // point name
                    // Second put for NumberShift in this map; its value replaces the earlier one
                    // and is what a lookup returns.
                    this.put(Message.NumberShift.getName(), "Номер смены");         // shift number
                    this.put(Message.AmountOfRefunds.getName(), "Сумма возвратов");          // refund sum count
                    this.put(Message.CashOnHand.getName(), "Выручка по кассе");         // cash count
                    this.put(Message.AmountDeposits.getName(), "Сумма изъятий");        // withdrawals sum count
                    this.put(Message.AmountOnTheCard.getName(), "Сумма по карте");          // On the card sum count
                    this.put(Message.TotalReportShift.getName(), "Сумма продаж");           // sales sum
                    this.put(Message.AmountInCash.getName(), "Сумма наличными");           // amount in cash
                    this.put(Message.NumberOfChecksReport.getName(), "Количество чеков");           // checks quantity count
                    // As in EN, the " - 0 " is literal text inside the value, so the commission
                    // shown is always zero.
                    this.put(Message.AcquireCommission.getName(), "Комиссия банка-эквайера - 0 ");   // Commission of the acquirer bank - 0
                    this.put(Message.CashierSignPrompt.getName(), "(подпись кассира)");      // cashier sign print
                    this.put(Message.SignPrompt.getName(), "(подпись)");              // sign print
                    this.put(Message.SumWithDiscount.getName(), "сумма со скидкой = ");         // sum with discount = print
                    // WebSiteFTS here is the same text the TK map holds.
                    this.put(Message.WebSiteFTS.getName(), "Сайт ФНС:");                             // Web FNS
                    this.put(Message.InteractionTypeHeader.getName(), "Способ оплаты:");     // Interaction mode
                    this.put(Message.InteractionTypeContact.getName(), "CHIP");             // Electronic Chip
                    this.put(Message.InteractionTypeContactless.getName(), "CONTACTLESS");        // Contactless
                    this.put(Message.InteractionTypeMagneticStripe.getName(), "MAGNETIC");            // Magnetic band
                    this.put(Message.CopyCheck.getName(), "КОПИЯ ЧЕКА");                    // copy check
                    this.put(Message.FiscalDocNumber.getName(), "ФД: ");                             // FD
                    this.put(Message.FiscalMemoryNumber.getName(), "ФН: ");                             // FM
                    this.put(Message.FiscalSign.getName(), "ФП: ");                             // FS
                    this.put(Message.FiscalDocumentsNotSent.getName(), "НЕПЕРЕДАННЫХ ФД: ");                    // FD NOT SENT
                    this.put(Message.FiscalDocumentsWithinShift.getName(), "ФД ЗА СМЕНУ: ");                    // FD WITHIN SHIFT
                    this.put(Message.ReceiptsWithinShift.getName(), "ЧЕКОВ ЗА СМЕНУ: ");                    // RECEIPTS WITHIN SHIFT
                    this.put(Message.ReceiptsOverallCount.getName(), "ВСЕГО ЧЕКОВ: ");                    // OVERALL RECEIPTS COUNT
                    // Only PaymentSum, RefundSum and ReversalSum are put in this group; no
                    // overall, count, taxes or gross payment entries exist in this map.
                    this.put(Message.PaymentSum.getName(), "ОПЛАТА: ");                    // CHARGE
                    this.put(Message.RefundSum.getName(), "ВОЗВРАТ: ");                    // REFUND
                    // ReversalSum ends with ": " like the neighbouring sum captions, so an amount
                    // can be appended directly.
                    this.put(Message.ReversalSum.getName(), "КОРРЕКЦИЯ: ");                             // CORRECTION

                    // OpenCycle ends with ": " as in the other maps.
                    this.put(Message.OpenCycle.getName(), "ОТКРЫТИЕ СМЕНЫ: ");

                    // Headers end with ": " with a space, as in TK.
                    this.put(Message.RRNHeader.getName(), "RRN: ");
                    this.put(Message.AIDHeader.getName(), "AID: ");
                    this.put(Message.APPHeader.getName(), "APP: ");
                    this.put(Message.TVRHeader.getName(), "TVR: ");

                    this.put(Message.ReconciliationShortHeader.getName(), "КРАТКИЙ ОТЧЕТ");
                    this.put(Message.ReconciliationShortCardType.getName(), "ТИП КАРТЫ:");
                    this.put(Message.ReconciliationShortTotalHeader.getName(), "ПОЛНЫЕ ИТОГИ");
                    this.put(Message.ReconciliationShortCurrency.getName(), "Валюта:");

                    // The ReconciliationShort operation names are plain words with no colon, like
                    // the EN ones.
                    this.put(Message.ReconciliationShortIncoming.getName(), "ОПЛАТ");
                    this.put(Message.ReconciliationShortIncomingRefund.getName(), "ВОЗВРАТОВ");
                    this.put(Message.ReconciliationShortExpense.getName(), "РАСХОДОВ");
                    this.put(Message.ReconciliationShortExpenseRefund.getName(), "ВОЗВРАТОВ РАСХОДА");
                    this.put(Message.ReconciliationShortReversal.getName(), "ОТМЕН");

                    this.put(Message.ReconciliationShortTotal.getName(), "ИТОГО");
                    this.put(Message.ReconciliationShortResultData.getName(), "ДАННЫЕ");
                    this.put(Message.ReconciliationShortResultTranslateSuccessful.getName(), "ПЕРЕДАНЫ УСПЕШНО");
                    this.put(Message.ReconciliationShortResultTranslateFailure.getName(), "ПЕРЕДАНЫ НЕ УСПЕШНО");
                    this.put(Message.ReconciliationShortResultMatched.getName(), "ИТОГИ СОВПАЛИ");
                    this.put(Message.ReconciliationShortResultNotMatched.getName(), "ИТОГИ НЕ СОВПАЛИ");

                    // Full reconciliation column headings; several Latin abbreviations (REF #,
                    // PBT/SBT, PBT, SBT, S/M/R) stay identical to EN.
                    this.put(Message.ReconciliationFullHeader.getName(), "ДЕТАЛЬНЫЙ ОТЧЕТ");
                    this.put(Message.ReconciliationFullCardType.getName(), "ТИП КАРТЫ");
                    this.put(Message.ReconciliationFullCardNumber.getName(), "НОМЕР КАРТЫ");
                    this.put(Message.ReconciliationFullCheck.getName(), "ЧЕК");
                    this.put(Message.ReconciliationFullOperation.getName(), "ОПЕРАЦИЯ");
                    this.put(Message.ReconciliationFullRefNumber.getName(), "REF #");
                    this.put(Message.ReconciliationFullAdditionalSum.getName(), "ДОП. СУММА");
                    this.put(Message.ReconciliationFullDate.getName(), "ДАТА");
                    this.put(Message.ReconciliationFullTime.getName(), "ВРЕМЯ");
                    this.put(Message.ReconciliationFullAuthorizationCode.getName(), "КОД АВТ.");
                    this.put(Message.ReconciliationFullPbtSbtHeader.getName(), "PBT/SBT");
                    this.put(Message.ReconciliationFullPbt.getName(), "PBT");
                    this.put(Message.ReconciliationFullSbt.getName(), "SBT");
                    this.put(Message.ReconciliationFullTotal.getName(), "ИТОГО");
                    this.put(Message.ReconciliationFullDiscount.getName(), "СКИДКА");
                    this.put(Message.ReconciliationFullSMR.getName(), "S/M/R");
                    // ReconciliationNoTerminalId is mixed-script text containing the Latin letters
                    // ID.
                    this.put(Message.ReconciliationNoTerminalId.getName(), "Нет ID терминала");

                    // Correction and accounting-sign captions; this map has no NameOfTaxationForm
                    // or Goods entries before them, unlike EN and HY.
                    this.put(Message.CorrectionFoundation.getName(), "Основание коррекции");
                    this.put(Message.CorrectionType.getName(), "Тип коррекции");
                    this.put(Message.AccountingSign.getName(), "Предмет расчёта");
                    this.put(Message.Independently.getName(), "Самостоятельно");
                    this.put(Message.Prescribed.getName(), "По предписанию");

                    // TaxSystem heading followed by the regime names; TK is the only map without
                    // this group.
                    this.put(Message.TaxSystem.getName(), "СНО");
                    this.put(Message.TaxSystemCommon.getName(), "ОСН");
                    this.put(Message.TaxSystemSimple.getName(), "УСН доход");
                    this.put(Message.TaxSystemSimpleMinusExpense.getName(), "УСН доход - расход");
                    this.put(Message.TaxSystemImputedIncome.getName(), "УНВД");
                    this.put(Message.TaxSystemAgricultural.getName(), "ЕСН");
                    // TaxSystemPatent closes the tax-regime group; the six regime names match
                    // those of EN and HY one for one.
                    this.put(Message.TaxSystemPatent.getName(), "Патент");

                    // Last put of the RU map, so no later line replaces
                    // RequestedDocumentDoesNotExist here.
                    this.put(Message.RequestedDocumentDoesNotExist.getName(), "Запрашиваемый документ не найден");
                }
            });

            // Armenian map, built the same way. Many values pair an English caption and an
            // Armenian one with a slash, and several keep the EN text unchanged.
            // ResultWithDiscount and NumberShift are each put twice, and the later value is the
            // one returned.
            this.put(Language.HY.getCode(), new HashMap<String, String>() {
                {
                    // Unknown is empty, keeping the same non-null behaviour as the other maps.
                    this.put(Message.Unknown.getName(), "");
                    this.put(Message.ServiceName.getName(), "Ծառայություն");
                    this.put(Message.FullQuantity.getName(), "ԸՆԴՀԱՆՈՒՐ ՔԱՆԱԿԸ:");
                    // RubCurrency is lower case here, matching EN rather than TK or RU.
                    this.put(Message.RubCurrency.getName(), "rub.");
                    this.put(Message.BynCurrency.getName(), "BYN.");
                    this.put(Message.UsdCurrency.getName(), "USD.");
                    this.put(Message.EurCurrency.getName(), "EUR.");
                    this.put(Message.KztCurrency.getName(), "KZT.");
                    this.put(Message.KwdCurrency.getName(), "KD.");
                    this.put(Message.JpyCurrency.getName(), "JPY.");
                    this.put(Message.GelCurrency.getName(), "GEL.");
                    this.put(Message.TmtCurrency.getName(), "TMT");
                    this.put(Message.AmdCurrency.getName(), "AMD");
                    this.put(Message.NokCurrency.getName(), "NOK");
                    // From here on many HY captions end with ": " where EN ends with ":" alone, so
                    // spacing after labels such as FNNumber, Cash and Debit differs from EN.
                    this.put(Message.Thanks.getName(), "Շնորհակալություն!");                      //Thanks!
                    // FNNumber holds Latin letters plus Armenian text and ends with a trailing
                    // space.
                    this.put(Message.FNNumber.getName(), "FN համարը: ");                   //Fn number
                    this.put(Message.Cash.getName(), "կանխիկ: ");                      //IN CASH
                    this.put(Message.Debit.getName(), "քարտով: ");                //BY CARD
                    this.put(Message.Result.getName(), "միջանկյալ արդյունք: ");                        //SUBTOTAL
                    // ResultWithDiscount is put again near the reconciliation entries with
                    // different text; that later put replaces this value, so lookups return the
                    // later string.
                    this.put(Message.ResultWithDiscount.getName(), "ԸՆԴԱՄԵՆԸ: ");          //TOTAL
                    this.put(Message.CheckNumber.getName(), "Կտրոնի Համար: ");              //Check number
                    this.put(Message.DateAndTime.getName(), "Ամսաթիվ և Ժամանակ: ");                 //Date and time
                    // Incoming is empty here as in EN, so only TK and RU have visible text for it.
                    this.put(Message.Incoming.getName(), "");
                    // IncomingRefund and ExpenseRefund carry the EN caption and an Armenian one
                    // joined by a slash, so they are longer than in the other maps.
                    this.put(Message.IncomingRefund.getName(), "REFUND/ՎԵՐԱԴԱՐՁ");
                    this.put(Message.Expense.getName(), "ԾԱԽՍ");
                    this.put(Message.ExpenseRefund.getName(), "EXPENSE REFUND/ԾԱԽՍԵՐԻ ՎԵՐԱԴԱՐՁ");
                    this.put(Message.Reversal.getName(), "ՎԵՐԱԴԱՐՁ");
                    this.put(Message.NumberOperation.getName(), "Գործողության համարը: ");
                    // NumberTerminal_ and NumberTerminal are identical to the EN values, keeping
                    // the same ": " difference between them.
                    this.put(Message.NumberTerminal_.getName(), "Terminal Id: ");
                    this.put(Message.NumberTerminal.getName(), "Terminal Id");
                    this.put(Message.NumberCard.getName(), "Քարտի համարը: ");                   //CARD NUMBER
                    this.put(Message.NameClient.getName(), "Հաճախորդ: ");                //Client
                    // CodeAuthorization holds the same English text as EN, so this caption is not
                    // in Armenian.
                    this.put(Message.CodeAuthorization.getName(), "Authorization code: ");     //CODE AUTHORIZATION
                    this.put(Message.HostResultCode.getName(), "HOST-ի ՊԱՏԱՍԽԱՆԸ: ");       // Issuer response
                    this.put(Message.Check.getName(), "Կտրոն");
                    this.put(Message.VerificationPin.getName(), "pin code entered/մուտքագրված է pin կոդը");
                    this.put(Message.VerificationSignature.getName(), "signed/ստորագրված է");
                    this.put(Message.VerificationPinAndSignature.getName(), "մուտքագրված է pin կեդը");
                    this.put(Message.VerificationNoCvm.getName(), "");
                    this.put(Message.Refused.getName(), "Unsuccessful/Մերժված");
                    this.put(Message.Approved.getName(), "Successful/Բարեհաջող");
                    // MerchantId and MerchantInn hold text identical to EN, while MerchantPhone
                    // below is Armenian.
                    this.put(Message.MerchantId.getName(), "Merchant Id:");               // Merchant ID
                    this.put(Message.MerchantInn.getName(), "Merchant fiscal ID: ");
                    this.put(Message.MerchantPhone.getName(), "Վաճառողի հեռախոսը: ");                      // Phone Nº
                    this.put(Message.ZReport.getName(), "Z Հաշվետվություն");                   // cierre de caja z
                    this.put(Message.XReport.getName(), "X Հաշվետվություն");                    // cierre de caja X
                    this.put(Message.IdZAccount.getName(), "Z հաշվետվության համարը: ");                 // nº z count
                    this.put(Message.IdXAccount.getName(), "X հաշվետվության համարը: ");                 // nº x count
                    this.put(Message.StatusZAccount.getName(), "Z հաշվի կարգավիճակը: ");              // z count status
                    this.put(Message.StatusXAccount.getName(), "X հաշվի կարգավիճակը: ");              // X count status
                    this.put(Message.DateOpenZAccount.getName(), "Z հաշվի բացման ամսաթիվը: ");          // z open date
                    this.put(Message.DateOpenXAccount.getName(), "X հաշվի բացման ամսաթիվը: ");          // X open date
                    this.put(Message.DateCloseZAccount.getName(), "Z հաշվի փակման ամսաթիվը: ");         // z close date
                    this.put(Message.QuantityZAccount.getName(), "Z հաշվի համարը: ");              // z counts quantity
                    this.put(Message.TypeZAccount.getName(), "Z հաշվի տեսակը: ");                  // Tipo cuenta z
                    this.put(Message.AmountZAccount.getName(), "Ընդհանուր: ");                      // Sum
                    this.put(Message.VatZAccount.getName(), "ԱԱՀ: ");                      // VAT.
                    this.put(Message.QuantityTransactionZAccount.getName(), "Z հաշիվների Գործարքների Քանակը: ");          // Quantity transaction in count z
                    // NameCashier holds the same English text as EN.
                    this.put(Message.NameCashier.getName(), "Cashier: ");                      // Cashier name
                    this.put(Message.TaxRate.getName(), "Հարկ: ");                      // VAT
                    this.put(Message.RegisterNumberKKT.getName(), "Գրանցման համարըr: ");             // RN KKT
                    this.put(Message.FactorNumberKKT.getName(), "ֆիսկալ համար: ");              // ZN KKT
                    this.put(Message.FormOfTaxation.getName(), "Հարկային դաս: ");                       // Type of taxation
                    // NumberShift is put again further down; the later put wins, so this value is
                    // never what a lookup returns from this map.
                    this.put(Message.NumberShift.getName(), "ՓՈՓՈԽՈՒԹՅՈՒՆ: ");                       // Turn number
                    this.put(Message.SettlementAndCheckNumberForShift.getName(), "Check №/Կտրոն No. ");  // cash register receipt
                    this.put(Message.CorrectionCheck.getName(), "ՈՒղղման կտրոնի № ");         // Receipt of correction Nº
                    this.put(Message.NotFiscalDocument.getName(), "ՈՉ ՖԻՍԿԱԼ ՓԱՍՏԱԹՈՒՂԹ");  // Nonfiscal document
                    this.put(Message.DepositMoney.getName(), "Deposit money/Ավանդի գումար");                 // Deposit money
                    this.put(Message.WithdrawingMoney.getName(), "Withdrawing money/Փողի խաղարկությամբ");            // Withdrawing money
                    this.put(Message.Total.getName(), "Ընդհանուր");                 // Total balance
                    this.put(Message.ReportInShift.getName(), "Փոփոխության հաշվետվություն ");       // shift report for
                    this.put(Message.NamePlaceCloudPos.getName(), "Կետի անունը");         // point name
                    // Second put for NumberShift in this map; this is the text returned for it.
                    this.put(Message.NumberShift.getName(), "փոփոխության համարը");         // shift number
                    this.put(Message.AmountOfRefunds.getName(), "վերադարձի գումարը");          // refund sum count
                    this.put(Message.CashOnHand.getName(), "կանխիկ առձեռն");         // cash count
                    this.put(Message.AmountDeposits.getName(), "ավանդի գումար");        // withdrawals sum count
                    this.put(Message.AmountOnTheCard.getName(), "գումարը քարտի վրա");          // On the card sum count
                    this.put(Message.TotalReportShift.getName(), "Ընդհանուր հաշվետվություն փոփոխության մասին");           // Total shift report
                    this.put(Message.AmountInCash.getName(), "կանխիկ գումար");           // amount in cash
                    this.put(Message.NumberOfChecksReport.getName(), "Checks number/Կտրոնների քանակը");           // checks quantity count
                    // AcquireCommission pairs the EN text with an Armenian one; both halves carry
                    // the fixed zero, and the value ends with a trailing space.
                    this.put(Message.AcquireCommission.getName(), "Acquire commission - 0/Ստացված կոմիսիոն-0 ");   // Commission of the acquirer bank - 0
                    this.put(Message.CashierSignPrompt.getName(), "(գանձապահի ստորագրությունը)");      // cashier sign print
                    this.put(Message.SignPrompt.getName(), "(ստորագրություն)");              // sign print
                    this.put(Message.SumWithDiscount.getName(), "գումարը զեղչով = ");         // sum with discount = print
                    this.put(Message.WebSiteFTS.getName(), "վեբ կայք: ");   // Web FNS
                    this.put(Message.InteractionTypeHeader.getName(), "փոխգործակցության տեսակը: ");     // Interaction mode
                    this.put(Message.InteractionTypeContact.getName(), "CHIP");             // Electronic Chip
                    this.put(Message.InteractionTypeContactless.getName(), "CONTACTLESS");        // Contactless
                    this.put(Message.InteractionTypeMagneticStripe.getName(), "MAGNETIC");            // Magnetic band
                    // CopyCheck joins the EN banner and an Armenian one with a slash.
                    this.put(Message.CopyCheck.getName(), "CHECK'S COPY/Կտրոնի պատճեն");                    // copy check
                    this.put(Message.FiscalDocNumber.getName(), "FD: ");                             // FD
                    this.put(Message.FiscalMemoryNumber.getName(), "FM: ");                             // FM
                    this.put(Message.FiscalSign.getName(), "FS: ");                             // FS
                    // The fiscal-document and shift receipt counters hold the same English text as
                    // EN, while ReceiptsOverallCount below is Armenian.
                    this.put(Message.FiscalDocumentsNotSent.getName(), "FD NOT SENT: ");                    // FD NOT SENT
                    this.put(Message.FiscalDocumentsWithinShift.getName(), "FD WITHIN SHIFT: ");                    // FD WITHIN SHIFT
                    this.put(Message.ReceiptsWithinShift.getName(), "RECEIPTS WITHIN SHIFT: ");                    // RECEIPTS WITHIN SHIFT
                    // ReceiptsOverallCount ends with ": " for a count appended after it.
                    this.put(Message.ReceiptsOverallCount.getName(), "մուտքերի ընդհանուր թիվը: ");                    // OVERALL RECEIPTS COUNT
                    this.put(Message.PaymentSum.getName(), "Ինդհանուր մուտք: ");                    // CHARGE
                    // OverallPaymentSum, PaymentReceiptsCount, PaymentTaxesSum and GrossPaymentSum
                    // are put here as in EN; TK and RU have no entries for these names.
                    this.put(Message.OverallPaymentSum.getName(), "ընդհանուր մուտք: ");
                    this.put(Message.PaymentReceiptsCount.getName(), "մուտքերի անդորագրեր: ");
                    this.put(Message.PaymentTaxesSum.getName(), "հարկերի գումարը: ");
                    this.put(Message.GrossPaymentSum.getName(), "համախառն մուտքեր: ");
                    // RefundSum and ReversalSum keep the EN caption, including the underscore in
                    // RefundSum, before the slash and the Armenian part.
                    this.put(Message.RefundSum.getName(), "INCOMING_REFUND:/Վերադարձի գումարը: ");                    // REFUND
                    this.put(Message.ReversalSum.getName(), "REVERSAL:/անվավեր: ");                             // CORRECTION

                    // These headers end with ":" with no space, matching EN rather than TK and RU.
                    this.put(Message.RRNHeader.getName(), "RRN:");
                    this.put(Message.AIDHeader.getName(), "AID:");
                    this.put(Message.APPHeader.getName(), "APP:");
                    this.put(Message.TVRHeader.getName(), "TVR:");

                    this.put(Message.ReconciliationShortHeader.getName(), "կարճ հաշվետվություն");
                    // ReconciliationShortCardType is the EN text unchanged.
                    this.put(Message.ReconciliationShortCardType.getName(), "CARD TYPE:");
                    this.put(Message.ReconciliationShortTotalHeader.getName(), "ԸՆԴԱՄԵՆԸ");
                    this.put(Message.ReconciliationShortCurrency.getName(), "արտարժույթ:");

                    this.put(Message.ReconciliationShortIncoming.getName(), "մուտքեր");
                    this.put(Message.ReconciliationShortIncomingRefund.getName(), "մուտքերի վերադարձ");
                    this.put(Message.ReconciliationShortExpense.getName(), "ծախսեր");
                    this.put(Message.ReconciliationShortExpenseRefund.getName(), "ծախսերի փոխհատուցում");
                    // ReconciliationShortReversal joins the EN word and an Armenian phrase with a
                    // slash, unlike its neighbours, which are Armenian only.
                    this.put(Message.ReconciliationShortReversal.getName(), "REVERSALS/անվավեր գործարքներ");

                    this.put(Message.OpenCycle.getName(), "ցիկլը բաց է: ");

                    this.put(Message.ReconciliationShortTotal.getName(), "ընդհանուր");
                    this.put(Message.ReconciliationShortResultData.getName(), "Տվյալներ");
                    this.put(Message.ReconciliationShortResultTranslateSuccessful.getName(), "հաջողությամբ թարգմանվել է");
                    this.put(Message.ReconciliationShortResultTranslateFailure.getName(), "թարգմանվածը անհաջող");
                    this.put(Message.ReconciliationShortResultMatched.getName(), "արդյունքները համընկնում են");
                    this.put(Message.ReconciliationShortResultNotMatched.getName(), "արդյունքները չեն համընկնում");
                    // Second put for ResultWithDiscount; unlike the EN duplicate its value differs
                    // from the first put, so this text replaces the earlier one and is what
                    // lookups return.
                    this.put(Message.ResultWithDiscount.getName(), "ընդհանուր:");

                    this.put(Message.ReconciliationFullHeader.getName(), "ամբողջական հաշվետվություն");
                    // ReconciliationFullCardType and ReconciliationFullCardNumber hold the EN
                    // text, as do the date, time and authorization-code headings below.
                    this.put(Message.ReconciliationFullCardType.getName(), "CARD TYPE");
                    this.put(Message.ReconciliationFullCardNumber.getName(), "CARD NUMBER");
                    this.put(Message.ReconciliationFullCheck.getName(), "ստուգել");
                    this.put(Message.ReconciliationFullOperation.getName(), "գործողություն");
                    this.put(Message.ReconciliationFullRefNumber.getName(), "REF #");
                    this.put(Message.ReconciliationFullAdditionalSum.getName(), "ավելացնել գումար");
                    // ReconciliationFullDate, ReconciliationFullTime and
                    // ReconciliationFullAuthorizationCode are identical to EN, so only some
                    // full-report columns are in Armenian.
                    this.put(Message.ReconciliationFullDate.getName(), "DATE");
                    this.put(Message.ReconciliationFullTime.getName(), "TIME");
                    this.put(Message.ReconciliationFullAuthorizationCode.getName(), "AUTH CODE");
                    this.put(Message.ReconciliationFullPbtSbtHeader.getName(), "PBT/SBT");
                    this.put(Message.ReconciliationFullPbt.getName(), "PBT");
                    this.put(Message.ReconciliationFullSbt.getName(), "SBT");
                    this.put(Message.ReconciliationFullTotal.getName(), "ընդհանուր");
                    this.put(Message.ReconciliationFullDiscount.getName(), "զեղչ");
                    this.put(Message.ReconciliationFullSMR.getName(), "S/M/R");
                    // ReconciliationNoTerminalId holds the same "No TID" text as EN.
                    this.put(Message.ReconciliationNoTerminalId.getName(), "No TID");

                    // NameOfTaxationForm and Goods are put here and in EN only; TK and RU lack
                    // both names.
                    this.put(Message.NameOfTaxationForm.getName(), "Բազային");
                    this.put(Message.Goods.getName(), "Ապրանքներ");
                    this.put(Message.CorrectionFoundation.getName(), "ուղղիչ հիմնադրամ");
                    this.put(Message.CorrectionType.getName(), "ուղղման տեսակը");
                    this.put(Message.AccountingSign.getName(), "հաշվապահական հաշվառման նշանը");
                    this.put(Message.Independently.getName(), "անկախ");
                    this.put(Message.Prescribed.getName(), "սահմանված");

                    // Tax-regime heading and its six regime names, matching the set put in EN and
                    // RU.
                    this.put(Message.TaxSystem.getName(), "հարկի տեսակը");
                    this.put(Message.TaxSystemCommon.getName(), "Ընդհանուր");
                    this.put(Message.TaxSystemSimple.getName(), "պարզ");
                    this.put(Message.TaxSystemSimpleMinusExpense.getName(), "պարզ մինուս ծախսերը");
                    this.put(Message.TaxSystemImputedIncome.getName(), "Ավելացված եկամուտ");
                    this.put(Message.TaxSystemAgricultural.getName(), "Գյուղատնտեսական");
                    this.put(Message.TaxSystemPatent.getName(), "արտոնագիր");

                    // Last put of the HY map and of the whole table; SparseArray.put then stores
                    // this map under the HY code, and the class has no further initialization.
                    this.put(Message.RequestedDocumentDoesNotExist.getName(), "ֆիսկալ փաստաթուղթ գոյություն չունի");
                }
            });
        }
    };
}
