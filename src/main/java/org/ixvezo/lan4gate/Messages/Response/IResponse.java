package org.ixvezo.lan4gate.Messages.Response;

import java.util.Map;
import java.util.Set;

import org.ixvezo.lan4gate.Messages.OperationsList;

/**
 * A response of the terminal. The fields an operation declares are its mandatory and optional
 * fields; the current fields are those the received message carried.
 */
public interface IResponse {
    OperationsList getOperationCode();

    Set<ResponseFieldsList> getMandatoryFields();

    Set<ResponseFieldsList> getOptionalFields();

    /** The fields received, in declaration order. */
    Set<ResponseFieldsList> getCurrentFieldsList();

    /** True when every mandatory field was received. */
    boolean checkMandatoryFields();

    /**
     * Stores a received value; false (and nothing stored) for a field this response does not
     * declare or a null value.
     */
    boolean setField(ResponseFieldsList field, String value);

    /** Stores the records of a report; false when this response declares no SalesArray. */
    boolean setSalesArray(Set<IResponse> sales);

    /** The received fields as text. */
    Map<ResponseFieldsList, String> packAsString();

    /** Status of the operation, 0 when not received. */
    int getStatus();

    /** 0 when not received; a value that is no number throws NumberFormatException. */
    long getTotalAmount();

    long getSalesAmount();

    String getAdditionalInfo();

    /** The report's operation records, null when none were received. */
    Set<IResponse> getSalesArray();
}
