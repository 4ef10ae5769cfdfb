package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * MAC data of an operation: the invoice number and the external id.
 */
public class MacDataConv {

    private final String invoiceNumber;
    private final String externalID;

    public MacDataConv(String invoiceNumber, String externalID) {
        this.invoiceNumber = invoiceNumber;
        this.externalID = externalID;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalID() {
        return externalID;
    }
}
