/*
 * Immutable confirmation details for a transaction: signature, email, phone, payment URL and
 * dynamic QR content. Instances come from the nested Builder, which collects any subset of these
 * values, leaves the rest null and passes itself to the private constructor. Subclasses use the
 * protected copy constructor instead, because the fields are private and final.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class TransactionConfirmationDto extends DataTransferObject {

    private final String signature;
    private final String email;
    private final String phone;
    private final String paymentUrl;
    private final String dynamicQrContent;

    private TransactionConfirmationDto(Builder builder) {
        this.signature = builder.signature;
        this.email = builder.email;
        this.phone = builder.phone;
        // The builder names this value ecomPaymentUrl, while the field and getter call it
        // paymentUrl. Both refer to the same value.
        this.paymentUrl = builder.ecomPaymentUrl;
        this.dynamicQrContent = builder.dynamicQrContent;
    }

    /**
     * Copies every field from an existing instance, and passing null throws NullPointerException.
     * This is the only way a subclass such as SendEcomEmailDto can fill these final fields, since
     * the other constructor is private.
     */
    protected TransactionConfirmationDto(TransactionConfirmationDto dto) {
        this.signature = dto.signature;
        this.email = dto.email;
        this.phone = dto.phone;
        this.paymentUrl = dto.paymentUrl;
        this.dynamicQrContent = dto.dynamicQrContent;
    }

    public String getSignature() {
        return signature;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getDynamicQrContent() {
        return dynamicQrContent;
    }

    public static class Builder {
        private String signature;
        private String email;
        private String phone;
        private String ecomPaymentUrl;
        private String dynamicQrContent;

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder ecomPaymentUrl(String ecomPaymentUrl) {
            this.ecomPaymentUrl = ecomPaymentUrl;
            return this;
        }

        public Builder dynamicQrContent(String dynamicQrContent) {
            this.dynamicQrContent = dynamicQrContent;
            return this;
        }

        public TransactionConfirmationDto build() {
            return new TransactionConfirmationDto(this);
        }
    }
}
