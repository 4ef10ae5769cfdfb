/*
 * Read-only model of the server reply to the register-data request, built on the session response
 * base. The class offers getters only and no setters or assigning constructor, so nothing here
 * assigns the fields apart from the paymentAdvice default. It carries session and day counters,
 * workflow and access models, currency, the reader and firmware lists, server time and a
 * synchronized-mode timeout.
 */
package ru.fenvavo.mpos.service.authorization.network;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderFirmware;
import ru.fenvavo.mpos.service.network.api_5.common.response.AccessModel;
import ru.fenvavo.mpos.service.network.api_5.common.response.WorkFlowModel;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.network.response.enums.PaymentAdviceType;

public class SendRegisterDataResponse extends BaseSessionResponse {

    /**
     * The default means getPaymentAdvice returns NEVER rather than null when no value is assigned.
     */
    private PaymentAdviceType paymentAdvice = PaymentAdviceType.NEVER;
    private String session;
    /**
     * The counters and the timeout are boxed Integers, so an absent value is null, and unboxing it
     * into an int throws a NullPointerException.
     */
    private Integer operationalDayNumber;
    private Integer transactionNumber;
    private WorkFlowModel workFlow;
    private AccessModel access;
    private Currency currency;
    private List<Reader> readers;
    private List<ReaderFirmware> readerFirmwares;
    /**
     * Server time is kept as a raw string; this class does no parsing or time-zone handling.
     */
    private String serverTime;
    private Integer synchronizedModeTimeout;

    public SendRegisterDataResponse() {
        super();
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

    public Currency getCurrency() {
        return currency;
    }

    public List<Reader> getReaders() {
        return readers;
    }

    /**
     * The getter is named getFirmwares while the field is readerFirmwares; search for both when
     * renaming.
     */
    public List<ReaderFirmware> getFirmwares() {
        return readerFirmwares;
    }

    public String getServerTime() {
        return serverTime;
    }

    public Integer getSynchronizedModeTimeout() {
        return synchronizedModeTimeout;
    }

}
