package ru.fenvavo.aisino_a90lib.enums;

/**
 * Names of the fields the host lists for the MAC of an operation.
 */
public enum MacDataFields {
    AMOUNT("Amount"),
    INVOICE_NUMBER("InvoiceNumber"),
    EXTERNAL_ID("ExternalID"),
    TRACK2_DATA("Track2"),
    EWK("EWK");

    private final String code;

    MacDataFields(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
