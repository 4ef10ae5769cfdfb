package ru.fenvavo.mpos.service.transactions.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.AbstractTransactionResponse;

/**
 * Result of an online operation request (payment, refund, reversal) with the host's answer.
 */
public class TransactionOutputData extends BaseOutputData<AbstractTransactionResponse> {

    public TransactionOutputData(ResultType resultType, String resultCode, String description, AbstractTransactionResponse response) {
        super(resultType, description, response, resultCode);
    }

    /**
     * The host's (issuer's) answer code, if the processing got one.
     */
    public String getResultCodeHost() {
        return getResponse() != null ? getResponse().getHostResultCode() : null;
    }

    /**
     * The host's text for its answer code, if any.
     */
    public String getDescriptionHost() {
        return getResponse() != null ? getResponse().getHostResultString() : null;
    }
}
