/*
 * Holds the money data of an operation, one JSON key per field. The shorter constructor sets the
 * ten amount, type, currency, original-operation, key and fiscal fields. The longer one first
 * hands those to the shorter one and then sets the seven fields of the host's and the terminal's
 * answer, which the shorter one leaves null. No value is checked or derived.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

/**
 * Money data of an operation: amount, payment type, currency, the original operation it refers to,
 * key serial numbers and the fiscal attributes.
 */
@IgnoreRoot
public class TransactionRequestDataCollector implements Mappable {

    /**
     * A boxed Long, so it may be null, and no sign or range is checked.
     */
    @Expose
    @SerializedName("TransAmount")
    protected Long transactionAmount;

    /**
     * When PaymentTypeJsonSerializer is registered for TransactionMoneyType, this goes out as the
     * constant's ordinal in string form, so reordering that enum changes the number the host gets.
     */
    @Expose
    @SerializedName("PaymentType")
    protected TransactionMoneyType transactionMoneyType;

    @Expose
    @SerializedName("Fallback")
    protected Boolean fallbackOperation;

    @Expose
    @SerializedName("CodeVal")
    protected String currencyCode;

    @Expose
    @SerializedName("OrigTransNum")
    protected Integer originalTransactionNumber;

    @Expose
    @SerializedName("OrigOperDayNum")
    protected Integer originalOperationalDayNumber;

    @Expose
    @SerializedName("KSN")
    protected String keySerialNumber;

    @Expose
    @SerializedName("PinKSN")
    protected String pinKsn;

    @Expose
    @SerializedName("AccountingSubject")
    protected String accountingSubject;

    /**
     * taxRate and accountingSubject are Strings here but Integers in OrderData under the same key
     * names, so a value moved between the two classes needs converting.
     */
    @Expose
    @SerializedName("TaxRate")
    protected String taxRate;

    @Expose
    @SerializedName("ReceiptNumber")
    protected String receiptNumber;

    @Expose
    @SerializedName("RRN")
    protected String rrn;

    @Expose
    @SerializedName("AuthCode")
    protected String authorizationCode;

    @Expose
    @SerializedName("TerminalID")
    protected String terminalId;

    /**
     * A Boolean field, but the longer constructor takes a primitive boolean, so it is never null
     * after that constructor, while the shorter one leaves it null.
     */
    @Expose
    @SerializedName("PinEntered")
    protected Boolean pinEntered;

    @Expose
    @SerializedName("HostResponseCode")
    protected String hostResponseCode;

    @Expose
    @SerializedName("TerminalReceipt")
    protected String terminalReceipt;

    /**
     * Data of an operation the card reader has completed: the host's and the terminal's answer
     * (receipt number, RRN, authorization code, terminal id, PIN entry, host code, receipt) with
     * the money data.
     */
    public TransactionRequestDataCollector(Long transactionAmount,
                                           TransactionMoneyType transactionMoneyType,
                                           Boolean fallbackOperation,
                                           String currencyCode,
                                           Integer originalTransactionNumber,
                                           Integer originalOperationalDayNumber,
                                           String receiptNumber,
                                           String rrn,
                                           String authorizationCode,
                                           String terminalId,
                                           boolean pinEntered,
                                           String hostResponseCode,
                                           String terminalReceipt,
                                           String keySerialNumber,
                                           String pinKsn,
                                           String accountingSubject,
                                           String taxRate) {
        // Runs the shorter constructor first, so both constructors set the money fields the same
        // way. Here keySerialNumber, pinKsn, accountingSubject and taxRate come last, after
        // terminalReceipt, while in the shorter constructor they follow
        // originalOperationalDayNumber.
        this(transactionAmount, transactionMoneyType, fallbackOperation, currencyCode, originalTransactionNumber,
                originalOperationalDayNumber, keySerialNumber, pinKsn, accountingSubject, taxRate);
        this.receiptNumber = receiptNumber;
        this.rrn = rrn;
        this.authorizationCode = authorizationCode;
        this.terminalId = terminalId;
        this.pinEntered = pinEntered;
        this.hostResponseCode = hostResponseCode;
        this.terminalReceipt = terminalReceipt;
    }

    /**
     * Leaves receiptNumber, rrn, authorizationCode, terminalId, pinEntered, hostResponseCode and
     * terminalReceipt null, so with this constructor alone the object carries only money, key and
     * fiscal data.
     */
    public TransactionRequestDataCollector(Long transactionAmount,
                                           TransactionMoneyType transactionMoneyType,
                                           Boolean fallbackOperation,
                                           String currencyCode,
                                           Integer originalTransactionNumber,
                                           Integer originalOperationalDayNumber,
                                           String keySerialNumber,
                                           String pinKsn,
                                           String accountingSubject,
                                           String taxRate) {
        this.transactionAmount = transactionAmount;
        this.transactionMoneyType = transactionMoneyType;
        this.fallbackOperation = fallbackOperation;
        this.currencyCode = currencyCode;
        this.originalTransactionNumber = originalTransactionNumber;
        this.originalOperationalDayNumber = originalOperationalDayNumber;
        this.keySerialNumber = keySerialNumber;
        this.pinKsn = pinKsn;
        this.accountingSubject = accountingSubject;
        this.taxRate = taxRate;
    }
}
