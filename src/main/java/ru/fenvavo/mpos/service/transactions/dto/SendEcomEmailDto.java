/*
 * Request for sending an e-commerce email: it pairs a login and session with the email and payment
 * URL held by the confirmation base class, and is assembled through its own nested Builder.
 */
package ru.fenvavo.mpos.service.transactions.dto;

public class SendEcomEmailDto extends TransactionConfirmationDto {

    private String login;
    private String session;

    private SendEcomEmailDto(Builder builder) {
        // The parent's fields are private and final and can only be set through its constructors.
        // So this builds a temporary parent holding just the email and URL, then copies it through
        // the protected copy constructor, which leaves signature, phone and QR content null. The
        // qualified name is needed because a bare Builder here means this class's own builder.
        super(new TransactionConfirmationDto.Builder()
                .email(builder.email)
                .ecomPaymentUrl(builder.paymentUrl)
                .build());
        this.login = builder.login;
        this.session = builder.session;
    }

    public String getLogin() {
        return login;
    }

    public String getSession() {
        return session;
    }

    public static class Builder {
        private String login;
        private String session;
        private String email;
        private String paymentUrl;

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder paymentUrl(String paymentUrl) {
            this.paymentUrl = paymentUrl;
            return this;
        }

        public SendEcomEmailDto build() {
            return new SendEcomEmailDto(this);
        }

    }
}
