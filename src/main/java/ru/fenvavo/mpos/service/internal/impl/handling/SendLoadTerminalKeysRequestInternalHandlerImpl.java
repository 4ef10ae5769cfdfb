/*
 * Checks the server's answer to a terminal key load request against the key types that were asked
 * for, and reports the outcome to the wrapped SendLoadTerminalKeysRequestHandler. onResult copies
 * the returned key list into a set, derives the set of returned key types, and compares it with
 * the requested types given at construction. The handler gets the keys only when the result is
 * SUCCESSFUL and both type sets hold the same members. Otherwise handleError gives it a result
 * whose key set is null.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.HashSet;
import java.util.Set;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyResponseModel;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoadTerminalKeysRequestResult;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;

public class SendLoadTerminalKeysRequestInternalHandlerImpl
        extends BaseInternalHandler<SendLoadTerminalKeysRequestHandler>
        implements SessionInternalHandler<LoadTerminalKeysRequestOutputData> {

    /**
     * Key types sent in the request; they are compared by size and membership with the types the
     * response returns.
     */
    private Set<TerminalKeyTypeModel> requestedTerminalKeyTypes;

    public SendLoadTerminalKeysRequestInternalHandlerImpl(SendLoadTerminalKeysRequestHandler handler,
                                                          Set<TerminalKeyTypeModel> requestedTerminalKeyTypes) {
        super(handler);
        this.requestedTerminalKeyTypes = requestedTerminalKeyTypes;
    }

    @Override
    public void onResult(LoadTerminalKeysRequestOutputData outputData) {
        if (outputData.getResultType() != ResultType.SUCCESSFUL) {
            handleError(outputData);
            return;
        }
        // Copying into a HashSet drops response entries that are equal to each other, so
        // duplicates never reach the result.
        Set<TerminalKeyResponseModel> terminalKeyModelSet =
                new HashSet<>(outputData.getResponse().getTerminalKeyResponseDtoList());

        if (!isEqualTerminalKeys(requestedTerminalKeyTypes,
                getRespondedKeyTypes(terminalKeyModelSet))) {
            // On a mismatch the result keeps the SUCCESSFUL type, description and code of the
            // output, and only the key set is null, so a caller has to check the keys and not just
            // the type.
            handleError(outputData);
            return;
        }

        handler.handle(
                new SendLoadTerminalKeysRequestResult(outputData.getResultType(),
                        outputData.getDescription(),
                        outputData.getResultCode(),
                        terminalKeyModelSet
                )
        );

    }

    private void handleError(LoadTerminalKeysRequestOutputData outputData) {
        handler.handle(
                new SendLoadTerminalKeysRequestResult(outputData.getResultType(),
                        outputData.getDescription(),
                        outputData.getResultCode(),
                        null
                )
        );
    }

    /**
     * Set equality by size plus containment: if the sizes match and every requested type is found,
     * the sets hold the same members. Example: requested {A, B} against responded {A, B} gives
     * true, {A} fails on size, and {A, C} passes the size check but fails on B.
     */
    private boolean isEqualTerminalKeys(Set<TerminalKeyTypeModel> requested,
                                        Set<TerminalKeyTypeModel> responded) {
        if (requested.size() != responded.size()) {
            return false;
        }

        for (TerminalKeyTypeModel key : requested) {
            if (!responded.contains(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps each returned key to its type, and keys of one type collapse into a single entry.
     * Example: two keys of type A and none of type B give {A}, which then fails the size check
     * against a request for {A, B}.
     */
    private Set<TerminalKeyTypeModel> getRespondedKeyTypes(Set<TerminalKeyResponseModel> terminalKeyResponse) {
        return StreamSupport.stream(terminalKeyResponse)
                .map(TerminalKeyResponseModel::getTerminalKeyType)
                .collect(Collectors.toSet());
    }
}
