/*
 * Holds the data for registering a cash payment: login and session, terminal number, type and
 * serial number, transaction and day numbers, money type, amount and currency, coordinates and
 * phone time, a PIData, an identity code type, email, two key serial numbers, the tidArray list, a
 * goods list, and accounting subject and tax rate strings. The nested Builder collects them in any
 * order, and build hands it to the private constructor, which copies each field once into final
 * fields. Both lists stay the same List objects the builder was given, so changes made to those
 * lists after build show through the getters.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.IdentityCodeType;
import ru.fenvavo.mpos.service.network.request.collectors.data.TransactionMoneyType;
import ru.fenvavo.mpos.service.transactions.data.PIData;

/**
 * Besides plain storage it has one computed getter, getRTP, which ignores every field.
 */
public class CashPaymentRegisterDto extends DataTransferObject{

    private final String login;
    private final String session;
    private final String terminalNumber;

    private final Integer transactionNumber;
    private final Integer operationalDayNumber;
    private final TransactionMoneyType transactionMoneyType;
    /**
     * A primitive long, so it is 0 rather than null when the builder never set it.
     */
    private final long transactionAmount;
    private final String transactionCoordinates;
    private final String transactionPhoneTime;
    private final String gmt;
    /**
     * The leading lowercase p carries through to the builder method pIData, while the getter is
     * getPIData.
     */
    private final PIData pIData;
    private final IdentityCodeType identityCodeType;
    private final Currency transactionCurrency;
    private final String email;
    /**
     * ksn and pinKsn are two separate values with differently styled setters, ksn and setPinKsn.
     */
    private final String ksn;
    private final String pinKsn;
    /**
     * The getter for this list is getTIDArray, in capitals, not getTidArray.
     */
    private final List<String> tidArray;
    private final String accountingSubject;
    private final String taxRate;
    private final String terminalType;
    private final String terminalSerialNumber;
    /**
     * Null, not an empty list, when the builder's goodsData setter was never called; callers
     * iterating it must check for null first.
     */
    private final List<GoodsData> goodsData;

    /**
     * Private, so build is the only way in. Each line reads one builder field, so their order is
     * free; the list fields are copied as references only.
     */
    private CashPaymentRegisterDto(final Builder builder) {

        login = builder.login;
        session = builder.session;
        terminalNumber = builder.terminalNumber;

        transactionNumber = builder.transactionNumber;
        operationalDayNumber = builder.operationalDayNumber;
        transactionMoneyType = builder.transactionMoneyType;
        transactionAmount = builder.transactionAmount;
        transactionCoordinates = builder.transactionCoordinates;
        transactionPhoneTime = builder.transactionPhoneTime;
        gmt = builder.gmt;
        pIData = builder.pIData;
        identityCodeType = builder.identityCodeType;
        transactionCurrency = builder.transactionCurrency;
        email = builder.email;
        ksn = builder.ksn;
        pinKsn = builder.pinKsn;
        tidArray = builder.tidArray;
        accountingSubject = builder.accountingSubject;
        taxRate = builder.taxRate;
        terminalType = builder.terminalType;
        terminalSerialNumber = builder.terminalSerialNumber;
        goodsData = builder.goodsData;
    }

    public String getTerminalNumber() {
        return terminalNumber;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getAccountingSubject() {
        return accountingSubject;
    }

    public String getTaxRate() {
        return taxRate;
    }

    /**
     * Returns the list the builder received, not a copy, so callers share it with whoever built
     * the DTO.
     */
    public List<String> getTIDArray() {
        return tidArray;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public String getTerminalSerialNumber() {
        return terminalSerialNumber;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public TransactionMoneyType getTransactionMoneyType() {
        return transactionMoneyType;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionCoordinates() {
        return transactionCoordinates;
    }

    public String getTransactionPhoneTime() {
        return transactionPhoneTime;
    }

    public String getGmt() {
        return gmt;
    }

    public PIData getPIData() {
        return pIData;
    }

    public IdentityCodeType getIdentityCodeType() {
        return identityCodeType;
    }

    public String getEmail() {
        return email;
    }

    public Currency getTransactionCurrency() {
        return transactionCurrency;
    }

    public String getKsn() {
        return ksn;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    /**
     * Shares the same list object as the builder for the same reason as getTIDArray.
     */
    public List<GoodsData> getGoodsData() {
        return goodsData;
    }

    /**
     * Returns the constant 12 for every instance; no field or builder setter affects it.
     */
    public int getRTP() {
        return 12;
    }

    /**
     * Not synchronized; setters overwrite and return this so calls chain. A reused builder gives
     * each build a snapshot of its scalar values, but both lists stay shared between the builder
     * and every DTO built from it.
     */
    public static class Builder {

        private String login;
        private String session;
        private String terminalNumber;

        private Integer transactionNumber;
        private Integer operationalDayNumber;
        private TransactionMoneyType transactionMoneyType;
        private long transactionAmount;
        private String transactionCoordinates;
        private String transactionPhoneTime;
        private String gmt;
        private PIData pIData;
        private IdentityCodeType identityCodeType;
        private Currency transactionCurrency;
        private String email;
        private String ksn;
        private String pinKsn;
        private List<String> tidArray;
        private String accountingSubject;
        private String taxRate;
        private String terminalType;
        private String terminalSerialNumber;
        private List<GoodsData> goodsData;

        public Builder terminalNumber(final String terminalNumber) {
            this.terminalNumber = terminalNumber;
            return this;
        }

        public Builder terminalType(final String terminalType) {
            this.terminalType = terminalType;
            return this;
        }

        public Builder accountingSubject(final String accountingSubject) {
            this.accountingSubject = accountingSubject;
            return this;
        }

        public Builder taxRate(final String taxRate) {
            this.taxRate = taxRate;
            return this;
        }

        /**
         * Stores the caller's list as is; later edits to it reach DTOs already built.
         */
        public Builder tidArray(final List<String> tidArray) {
            this.tidArray = tidArray;
            return this;
        }

        public Builder ksn(final String ksn) {
            this.ksn = ksn;
            return this;
        }

        public Builder login(final String login) {
            this.login = login;
            return this;
        }

        public Builder session(final String session) {
            this.session = session;
            return this;
        }

        public Builder terminalSerialNumber(final String terminalSerialNumber) {
            this.terminalSerialNumber = terminalSerialNumber;
            return this;
        }

        public Builder transactionNumber(final Integer transactionNumber) {
            this.transactionNumber = transactionNumber;
            return this;
        }

        public Builder operationalDayNumber(final Integer operationalDayNumber) {
            this.operationalDayNumber = operationalDayNumber;
            return this;
        }

        /**
         * Fills transactionMoneyType, which the DTO returns from getTransactionMoneyType.
         */
        public Builder paymentType(final TransactionMoneyType transactionMoneyType) {
            this.transactionMoneyType = transactionMoneyType;
            return this;
        }

        public Builder transactionAmount(final long transactionAmount) {
            this.transactionAmount = transactionAmount;
            return this;
        }

        public Builder transactionCoordinates(final String transactionCoordinates) {
            this.transactionCoordinates = transactionCoordinates;
            return this;
        }

        public Builder transactionPhoneTime(final String transactionPhoneTime) {
            this.transactionPhoneTime = transactionPhoneTime;
            return this;
        }

        public Builder gmt(final String gmt) {
            this.gmt = gmt;
            return this;
        }

        public Builder pIData(final PIData pIData) {
            this.pIData = pIData;
            return this;
        }

        public Builder identityCodeType(final IdentityCodeType identityCodeType) {
            this.identityCodeType = identityCodeType;
            return this;
        }

        public Builder transactionCurrency(final Currency transactionCurrency) {
            this.transactionCurrency = transactionCurrency;
            return this;
        }

        public Builder email(final String email) {
            this.email = email;
            return this;
        }

        /**
         * The one setter with a set prefix; it still returns this.
         */
        public Builder setPinKsn(final String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * Kept by reference like tidArray; passing null leaves getGoodsData returning null.
         */
        public Builder goodsData(final List<GoodsData> goodsData) {
            this.goodsData = goodsData;
            return this;
        }

        /**
         * Each call makes a new DTO; nothing is required, so an untouched builder yields null
         * fields and an amount of 0.
         */
        public CashPaymentRegisterDto build() {
            return (new CashPaymentRegisterDto(this));
        }
    }

}
