package ru.fenvavo.mpos.service.transactions.data;

/**
 * Fields the external processing sent back with the MAC data of a transaction.
 */
public class ExternalProcessingFields {

    private final String externalId;

    public ExternalProcessingFields(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }

    @Override
    public String toString() {
        return "ExternalProcessingFields{externalId='" + externalId + "'}";
    }
}
