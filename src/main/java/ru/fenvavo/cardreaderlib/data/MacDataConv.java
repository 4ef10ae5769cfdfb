/*
 * Immutable, serializable settings that say which fields go under a reader's MAC: a general field
 * list, plus per-operation field lists and per-operation codes, both keyed by TransactionType. The
 * arrays and maps are kept by reference as passed.
 */
package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;
import java.util.Map;

import ru.fenvavo.cardreaderlib.enums.TransactionType;

/**
 * Which fields of an operation a reader puts under its MAC, and the operation codes it uses.
 */
public class MacDataConv implements Serializable {
    private final String invoiceNumber;
    private final String externalID;
    private final String[] fields;
    /**
     * A TransactionType missing from this map gives null on lookup, and this class does not fall
     * back to the general fields array.
     */
    private final Map<TransactionType, String[]> operationFields;
    private final Map<TransactionType, String> transactionCodes;

    public MacDataConv(String invoiceNumber, String externalID, String[] fields,
                       Map<TransactionType, String[]> operationFields,
                       Map<TransactionType, String> transactionCodes) {
        this.invoiceNumber = invoiceNumber;
        this.externalID = externalID;
        this.fields = fields;
        this.operationFields = operationFields;
        this.transactionCodes = transactionCodes;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getExternalID() {
        return externalID;
    }

    public String[] getFields() {
        return fields;
    }

    public Map<TransactionType, String[]> getOperationFields() {
        return operationFields;
    }

    public Map<TransactionType, String> getTransactionCodes() {
        return transactionCodes;
    }

    @Override
    public String toString() {
        // Prints only the invoice number and external ID, leaving the field lists and operation
        // codes out.
        return "MacDataConv{invoiceNumber='" + invoiceNumber + "', externalID='" + externalID + "'}";
    }
}
