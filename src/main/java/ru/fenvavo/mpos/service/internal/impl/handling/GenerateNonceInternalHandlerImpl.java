/*
 * Turns a nonce-generation response into a GenerateNonceResult and, on success, decodes the nonce
 * with DecodeUtils.decodeBase64ShieldedField and saves the bytes in the shared SecurityDataHolder.
 * There are three outcomes: a non-successful result passes through with no nonce, a successful one
 * without a nonce is reported as WITH_ERROR, and the rest carry the decoded bytes.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.GenerateNonceInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.GenerateNonceOutputData;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.handling.GenerateNonceHandler;
import ru.fenvavo.mpos.service.handling.result.GenerateNonceResult;
import ru.fenvavo.mpos.service.network.utils.DecodeUtils;

public class GenerateNonceInternalHandlerImpl implements GenerateNonceInternalHandler {

    private final GenerateNonceHandler handler;

    public GenerateNonceInternalHandlerImpl(GenerateNonceHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(GenerateNonceOutputData generateNonceOutputData) {
        // Any result type other than SUCCESSFUL is passed on unchanged, and the holder keeps its
        // previous nonce.
        if (generateNonceOutputData.getResultType() != ResultType.SUCCESSFUL) {
            handler.handle(new GenerateNonceResult(
                    generateNonceOutputData.getResultType(),
                    generateNonceOutputData.getDescription(),
                    null));
            return;
        }

        // A successful response with a null nonce is turned into WITH_ERROR below, keeping the
        // original description.
        if (generateNonceOutputData.getSafetyNetNonce() != null) {

            //decode nonce
            byte[] encodedSafetyNetNonce = DecodeUtils.decodeBase64ShieldedField(generateNonceOutputData.getSafetyNetNonce());

            //save for usage at transaction run time
            DataHolder.getInstance().getSecurityDataHolder().setSafetyNetNonce(encodedSafetyNetNonce);

            // The stored array and the reported array are the same object, so a change made
            // through one is seen through the other.
            handler.handle(new GenerateNonceResult(generateNonceOutputData.getResultType(), generateNonceOutputData.getDescription(), encodedSafetyNetNonce));
        } else {
            handler.handle(new GenerateNonceResult(
                    ResultType.WITH_ERROR,
                    generateNonceOutputData.getDescription(),
                    null));
        }
    }
}
