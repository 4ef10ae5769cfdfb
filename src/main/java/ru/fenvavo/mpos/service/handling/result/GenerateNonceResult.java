/*
 * Returns a generated nonce as raw bytes with the result type and message; the getter hands back
 * the stored array itself, not a copy.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;

public class GenerateNonceResult extends BaseResult<BaseErrorData, BaseData> {

    private final byte[] nonce;

    public GenerateNonceResult(ResultType resultType, String message, byte[] nonce) {
        super(resultType, message);
        this.nonce = nonce;
    }

    public byte[] getNonce() {
        return nonce;
    }
}
