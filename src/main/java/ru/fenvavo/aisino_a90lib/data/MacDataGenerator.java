/*
 * Builds one string by joining header values and then selected field values with no separator. The
 * Builder takes transmission number, terminal ID and transaction code up front, plus an optional
 * response code and MacFieldsData. The constructor copies these values and fills a map from field
 * code to value. generateMacData() appends the headers in fixed order, then looks up each code
 * listed in macFieldsData.getMacFields() in that map and appends the values found, in list order.
 * Values rejected by StringUtils.isNotNull are skipped in both parts.
 */
package ru.fenvavo.aisino_a90lib.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java9.util.Objects;
import java9.util.stream.Stream;
import java9.util.stream.StreamSupport;

import ru.fenvavo.aisino_a90lib.enums.MacDataFields;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacFieldsData;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;

public class MacDataGenerator {

    /**
     * Keyed by MacDataFields codes. Only five codes are filled (amount, invoice number, external
     * ID, track 2 and EWK), so any other requested code maps to null.
     */
    private HashMap<String, String> macFields;

    private String transmissionNumber;
    private String terminalID;
    private String transactionCode;
    private String responseCode;

    private MacFieldsData macFieldsData;

    private MacDataGenerator(Builder builder) {
        this.transmissionNumber = builder.transmissionNumber;
        this.terminalID = builder.terminalID;
        this.transactionCode = builder.transactionCode;
        this.responseCode = builder.responseCode;
        this.macFieldsData = builder.macFieldsData;
        // macFieldsData must be set on the Builder before build(), because initMacFieldsMap
        // dereferences it here.
        initMacFieldsMap();
    }

    public String getTransmissionNumber() {
        return transmissionNumber;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String generateMacData() {
        return generatedHeaders() + generatedMacFields();
    }

    private void initMacFieldsMap() {
        macFields = new HashMap<>();
        macFields.put(MacDataFields.AMOUNT.getCode(), macFieldsData.getAmount());
        macFields.put(MacDataFields.INVOICE_NUMBER.getCode(), macFieldsData.getInvoiceNumber());
        macFields.put(MacDataFields.EXTERNAL_ID.getCode(), macFieldsData.getExternalId());
        macFields.put(MacDataFields.TRACK2_DATA.getCode(), macFieldsData.getTrack2Data());
        macFields.put(MacDataFields.EWK.getCode(), macFieldsData.getEwk());
    }


    private String generatedHeaders() {
        // Example: "000123", "T1", "00" and "39" give "000123T10039"; when no value passes the
        // filter, the result is the empty string.
        return Stream.of(transmissionNumber, terminalID, transactionCode, responseCode)
                .filter(StringUtils::isNotNull)
                .reduce(String::concat)
                .orElse("");
    }


    private String generatedMacFields() {
        // Order comes from the caller's macFields array, not from the map, so a code listed twice
        // is appended twice.
        return StreamSupport
                .stream(retrieveMacFieldsList())
                .map(macFields::get)
                .filter(StringUtils::isNotNull)
                .reduce(String::concat)
                .orElse("");
    }


    private List<String> retrieveMacFieldsList() {
        // A null macFields array is treated as empty, so only the headers are produced.
        return Arrays.asList(Objects.requireNonNullElse(macFieldsData.getMacFields(), new String[0]));
    }


    public static class Builder {
        private String transmissionNumber;
        private String terminalID;
        private String transactionCode;
        private String responseCode;

        private MacFieldsData macFieldsData;

        public Builder(String transmissionNumber, String terminalID, String transactionCode) {
            this.transmissionNumber = transmissionNumber;
            this.terminalID = terminalID;
            this.transactionCode = transactionCode;
        }

        public Builder setResponseCode(String responseCode) {
            this.responseCode = responseCode;
            return this;
        }


        public Builder macFieldsData(MacFieldsData macFieldsData) {
            this.macFieldsData = macFieldsData;
            return this;
        }

        public MacDataGenerator build() {
            return new MacDataGenerator(this);
        }

    }

}
