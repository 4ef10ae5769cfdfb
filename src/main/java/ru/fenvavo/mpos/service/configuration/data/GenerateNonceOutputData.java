/*
 * Carries a nonce-generation response as output data and also copies the response's SafetyNet
 * nonce into its own field at construction.
 */
package ru.fenvavo.mpos.service.configuration.data;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.network.api_5.security.GenerateNonceResponse;

/**
 * Nonce generation result data.
 */
public class GenerateNonceOutputData extends BaseOutputData<GenerateNonceResponse> {

    /**
     * Safety net nonce.
     */
    private final String safetyNetNonce;

    public GenerateNonceOutputData(ResultType resultType, String resultCode, String resultString,
                                   GenerateNonceResponse data) {
        super(resultType, resultString, data, resultCode);

        // A null response, as on the exception path, leaves the nonce null instead of throwing.
        this.safetyNetNonce = data != null ? data.getSafetyNetNonce() : null;
    }

    public String getSafetyNetNonce() {
        return safetyNetNonce;
    }
}
