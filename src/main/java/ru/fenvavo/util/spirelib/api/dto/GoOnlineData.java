/*
 * Builds the text payload of the terminal's answer to the reader's go-online request. Builder
 * starts with a fixed type, sequence number 1 and a successful response value, plus approval
 * defaults that callers can override. build copies these values into an immutable GoOnlineData,
 * whose toString joins them in wire order.
 */
package ru.fenvavo.util.spirelib.api.dto;

import ru.fenvavo.util.spirelib.api.enums.SpireIccGoOnlineResult;
import ru.fenvavo.util.spirelib.api.enums.SpireIccIssuerResponse;
import ru.fenvavo.util.spirelib.data.enums.SpireResponseValue;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;

/**
 * The terminal's answer to the reader's go-online request, with the host's result. It can only be
 * created through Builder.
 */
public class GoOnlineData {
    private final SpireMessageType messageType;
    private final int sequenceNumber;
    private final SpireResponseValue responseValue;
    private final SpireIccGoOnlineResult goOnlineResult;
    private final SpireIccIssuerResponse issuerResponse;
    private final String issuerAuthorizationResponseCode;
    private final String issuerAuthenticationData;
    private final String issuerScript;

    /**
     * Copies every builder field without validation, so any field the caller did not set keeps the
     * builder's default.
     */
    private GoOnlineData(Builder builder) {
        messageType = builder.messageType;
        sequenceNumber = builder.sequenceNumber;
        responseValue = builder.responseValue;
        goOnlineResult = builder.goOnlineResult;
        issuerResponse = builder.issuerResponse;
        issuerAuthorizationResponseCode = builder.issuerAuthorizationResponseCode;
        issuerAuthenticationData = builder.issuerAuthenticationData;
        issuerScript = builder.issuerScript;
    }

    @Override
    public String toString() {
        // Type code, sequence number, response value, go-online result and issuer response run
        // together; the authorisation response code (two characters, tag 8A as text), the issuer
        // authentication data (tag 91 value) and the issuer scripts (tags 71/72 as TLV) follow,
        // each after FS. Defaults give "4610000<FS>00<FS><FS>".
        return messageType.getCode()
                + sequenceNumber
                + responseValue.getCode()
                + goOnlineResult.getCode()
                + issuerResponse.getCode()
                + SpireSpecialSymbolCode.FS.getCharCode() + issuerAuthorizationResponseCode
                + SpireSpecialSymbolCode.FS.getCharCode() + issuerAuthenticationData
                + SpireSpecialSymbolCode.FS.getCharCode() + issuerScript;
    }

    /**
     * The type, sequence number and response value are final here, so every built message uses
     * sequence 1 and the success value; only the last five fields can be changed.
     */
    public static final class Builder {
        private final SpireMessageType messageType = SpireMessageType.GO_ONLINE;
        private final int sequenceNumber = 1;
        private final SpireResponseValue responseValue = SpireResponseValue.REQUEST_SUCCESSFULLY_PROCESSED;
        private SpireIccGoOnlineResult goOnlineResult = SpireIccGoOnlineResult.AUTHORIZATION_SUCCESS;
        private SpireIccIssuerResponse issuerResponse = SpireIccIssuerResponse.APPROVED;
        private String issuerAuthorizationResponseCode = "00";
        /**
         * These are empty strings rather than null, so toString writes nothing between the
         * separators instead of the text "null".
         */
        private String issuerAuthenticationData = "";
        private String issuerScript = "";

        /**
         * Each setter returns the builder so calls can be chained; a null passed to an enum setter
         * makes toString throw NullPointerException when it calls getCode.
         */
        public Builder goOnlineResult(SpireIccGoOnlineResult goOnlineResult) {
            this.goOnlineResult = goOnlineResult;
            return this;
        }

        public Builder issuerResponse(SpireIccIssuerResponse issuerResponse) {
            this.issuerResponse = issuerResponse;
            return this;
        }

        /**
         * The length is not checked; the value is placed after its separator exactly as given.
         */
        public Builder issuerAuthorizationResponseCode(String issuerAuthorizationResponseCode) {
            this.issuerAuthorizationResponseCode = issuerAuthorizationResponseCode;
            return this;
        }

        public Builder issuerAuthenticationData(String issuerAuthenticationData) {
            this.issuerAuthenticationData = issuerAuthenticationData;
            return this;
        }

        public Builder issuerScript(String issuerScript) {
            this.issuerScript = issuerScript;
            return this;
        }

        /**
         * Each call takes a snapshot of the builder's current values, so one builder can produce
         * several different messages.
         */
        public GoOnlineData build() {
            return new GoOnlineData(this);
        }
    }
}
