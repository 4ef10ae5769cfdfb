/*
 * Holds the server's reply to authorization: session id, operational day and transaction counters,
 * workflow and access models, currencies, reader and firmware data, merchant details and flags.
 * Each field is filled from the JSON key in its @SerializedName. Only three fields have initial
 * values, and the rest stay null until set. Most getters return the stored field as is.
 * getCurrency unwraps the CurrencyList holder, and getPIDataTransactionList strips null entries
 * before returning.
 */
package ru.fenvavo.mpos.service.network.api_5.authorization;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.AmountInputType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyList;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderFirmwares;
import ru.fenvavo.mpos.service.data.dynamic.objects.Readers;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReceiptPrintingMode;
import ru.fenvavo.mpos.service.network.api_5.common.response.AccessModel;
import ru.fenvavo.mpos.service.network.api_5.common.response.WorkFlowModel;
import ru.fenvavo.mpos.service.network.request.collectors.data.PIDataTransaction;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.network.response.enums.PaymentAdviceType;

/**
 * Ответ на авторизацию
 */

public class AuthorizationResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("RTP")
    private CardReaderType cardReaderType;

    @Expose
    @SerializedName("Readers")
    private Readers readers;

    /**
     * Initialized to NEVER rather than null; a value read from "PaymentAdvice" replaces it.
     */
    @Expose
    @SerializedName("PaymentAdvice")
    private PaymentAdviceType paymentAdvice = PaymentAdviceType.NEVER;

    @Expose
    @SerializedName("Session")
    private String session;

    /**
     * Starts at 0 rather than null.
     */
    @Expose
    @SerializedName("OperDayNum")
    private Integer operationalDayNumber = 0;

    /**
     * Copies operationalDayNumber's value at construction, which is 0 because field initializers
     * run in declaration order. The two are not linked afterwards, so setting one does not change
     * the other. Moving this declaration above operationalDayNumber would be an illegal forward
     * reference and would not compile.
     */
    @Expose
    @SerializedName("TransNum")
    private Integer transactionNumber = operationalDayNumber;

    @Expose
    @SerializedName("WorkFlow")
    private WorkFlowModel workFlow;

    @Expose
    @SerializedName("Access")
    private AccessModel access;

    @Expose
    @SerializedName("Currency")
    private CurrencyList currency;

    /**
     * This and the other Boolean flags here are boxed, so each is null when never set; callers
     * that unbox them need a null check.
     */
    @Expose
    @SerializedName("ForceCloseOperDay")
    private Boolean forceCloseOperationalDayFlag;

    @Expose
    @SerializedName("Pwd_complexity_reg")
    private String passwordRegexp;

    @Expose
    @SerializedName("Pwd_complexity_info")
    private String passwordHint;

    @Expose
    @SerializedName("ServerTime")
    private String serverTime;

    @Expose
    @SerializedName("Firmwares")
    private ReaderFirmwares readerFirmwares;

    @Expose
    @SerializedName("SyncTimeOut")
    private Integer synchronizedModeTimeout;

    @Expose
    @SerializedName("ReaderTypes")
    private CardReaderTypes cardReaderTypes;

    @Expose
    @SerializedName("MerchantId")
    private Long merchantId;

    @Expose
    @SerializedName("FullName")
    private String fullName;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    /**
     * Null elements in this list are removed only when it is read through
     * getPIDataTransactionList, not when the list is filled.
     */
    @Expose
    @SerializedName("PaymentInstruments")
    private List<PIDataTransaction> piDataTransactionsList;

    @Expose
    @SerializedName("MerchantCategoryCode")
    private String merchantCategoryCode;

    @Expose
    @SerializedName("MerchantNameAndLocation")
    private String merchantNameAndLocation;

    @Expose
    @SerializedName("MandatoryFiscal")
    private Boolean mandatoryFiscal;

    @Expose
    @SerializedName("EmailScreenOnOperations")
    private Boolean emailScreenOnOperations;

    @Expose
    @SerializedName("SlipPrinting")
    private ReceiptPrintingMode receiptPrintingMode;

    @Expose
    @SerializedName("AmountInputType")
    private AmountInputType amountInputType;

    @Expose
    @SerializedName("EnableMarking")
    private Boolean enableMarking;

    public Readers getReaders() {
        return readers;
    }

    public PaymentAdviceType getPaymentAdvice() {
        return paymentAdvice;
    }

    public String getSession() {
        return session;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public WorkFlowModel getWorkFlow() {
        return workFlow;
    }

    public AccessModel getAccess() {
        return access;
    }

    public List<Currency> getCurrency() {
        // Returns null, not an empty list, when "Currency" was never set.
        return currency != null ? currency.getCurrencyList() : null;
    }

    public Boolean getForceCloseOperationalDayFlag() {
        return forceCloseOperationalDayFlag;
    }

    public String getPasswordRegexp() {
        return passwordRegexp;
    }

    public String getPasswordHint() {
        return passwordHint;
    }

    public String getServerTime() {
        return serverTime;
    }

    public ReaderFirmwares getReaderFirmwares() {
        return readerFirmwares;
    }

    public Integer getSynchronizedModeTimeout() {
        return synchronizedModeTimeout;
    }

    public CardReaderTypes getCardReaderTypes() {
        return cardReaderTypes;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public List<PIDataTransaction> getPIDataTransactionList() {
        if (piDataTransactionsList != null) {
            // Removes every null element in place, so the call changes the stored list: [a, null,
            // b] becomes [a, b] and stays so for later calls. A null list is returned as null.
            piDataTransactionsList.removeAll(Collections.singleton(null));
        }
        return piDataTransactionsList;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }

    public String getMerchantNameAndLocation() {
        return merchantNameAndLocation;
    }

    public Boolean getMandatoryFiscal() {
        return mandatoryFiscal;
    }

    public Boolean getEmailScreenOnOperations() {
        return emailScreenOnOperations;
    }

    public ReceiptPrintingMode getReceiptPrintingMode() {
        return receiptPrintingMode;
    }

    public AmountInputType getAmountInputType() {
        return amountInputType;
    }

    /**
     * Comes from the "RTP" key and is separate from getCardReaderTypes, which reads "ReaderTypes".
     */
    public CardReaderType getCardReaderType() {
        return cardReaderType;
    }

    public Boolean getEnableMarking() {
        return enableMarking;
    }
}
