package ru.fenvavo.mpos.service.transactions.internal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

/**
 * Result of the confirm request of an operation. Besides the answer it reads out from when the
 * operation may be reversed.
 */
public class TransactionOperationConfirmOutputData<T extends AbstractConfirmResponse> extends ConfirmOutputData<T> {

    /**
     * Form of the "ReversalStart" time the host sends.
     */
    private static final String REVERSAL_START_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public TransactionOperationConfirmOutputData(ResultType resultType, String resultCode, String description, T response) {
        super(resultType, resultCode, description, response);
    }

    /**
     * The moment from which the reversal limit counts, or null when the host sent none or sent it
     * in another form.
     */
    public Date getReversalAvailabilityStartingPoint() {
        if (getResponse() == null || getResponse().getReversalAvailabilityStartingPoint() == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(REVERSAL_START_FORMAT, Locale.US).parse(getResponse().getReversalAvailabilityStartingPoint());
        } catch (ParseException e) {
            return null;
        }
    }
}
