/*
 * Immutable holder: the constructor stores its six arguments and each getter returns one of them
 * unchanged, so whatever builds the MAC string reads the values and the ordered field list from
 * this one object.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption.mac;

/**
 * Values the MAC string is built from, and the host's list of which of them go in, in order.
 */
public class MacFieldsData {

    private final String amount;
    private final String track2Data;
    private final String invoiceNumber;
    private final String externalId;
    /**
     * The array is kept by reference, not copied, so later changes the caller makes to it show
     * through getMacFields.
     */
    private final String[] macFields;
    private final String ewk;

    public MacFieldsData(String amount, String track2Data, String invoiceNumber, String externalId, String[] macFields, String ewk) {
        this.amount = amount;
        this.track2Data = track2Data;
        this.invoiceNumber = invoiceNumber;
        this.externalId = externalId;
        this.macFields = macFields;
        this.ewk = ewk;
    }

    public String getAmount() {
        return amount;
    }

    public String getTrack2Data() {
        return track2Data;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalId() {
        return externalId;
    }

    public String[] getMacFields() {
        return macFields;
    }

    public String getEwk() {
        return ewk;
    }
}
