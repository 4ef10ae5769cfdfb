/*
 * Carries the outcome of the receipt resend request with its typed answer.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.transactions.network.receipt.ResendReceiptResponse;

/**
 * Result of the receipt resend request.
 */
public class ResendReceiptOutputData extends BaseOutputData<ResendReceiptResponse> {

    /**
     * The code and the description swap places when passed to BaseOutputData.
     */
    public ResendReceiptOutputData(ResultType resultType, String resultCode, String description, ResendReceiptResponse response) {
        super(resultType, description, response, resultCode);
    }
}
