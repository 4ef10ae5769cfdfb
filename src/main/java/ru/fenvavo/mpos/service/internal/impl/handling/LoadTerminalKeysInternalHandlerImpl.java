/*
 * Reports the outcome of loading terminal keys to a LoadTerminalKeysHandler. The keys come from
 * the constructor, not from the network response. On a SUCCESSFUL result their key types are
 * listed in the result, and on any other result that list is null.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class LoadTerminalKeysInternalHandlerImpl extends BaseInternalHandler<LoadTerminalKeysHandler> implements
        InternalHandler<BaseOutputData<BaseResponse>> {

    /**
     * Keys whose types are reported on success. The reference is held as given by the caller; this
     * class does not copy it.
     */
    private final List<KeyData> terminalKeys;

    public LoadTerminalKeysInternalHandlerImpl(LoadTerminalKeysHandler handler,
                                               List<KeyData> terminalKeys) {
        super(handler);
        this.terminalKeys = terminalKeys;
    }

    @Override
    public void onResult(BaseOutputData<BaseResponse> data) {
        // Only this branch reads terminalKeys, so the list must be non-null whenever the request
        // can succeed.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            handler.handle(new LoadTerminalKeysResult(data.getResultType(),
                    data.getDescription(),
                    data.getResultCode(),
                    collectTerminalKeyTypes(terminalKeys)));
        } else {
            // Failure carries null rather than an empty list, so receivers must check for null
            // before reading the key types.
            handler.handle(new LoadTerminalKeysResult(data.getResultType(),
                    data.getDescription(),
                    data.getResultCode(),
                    null));
        }
    }

    /**
     * Maps each KeyData to its type in list order and keeps duplicates. Two keys of the same type
     * give two entries, and an empty input gives an empty list.
     */
    private List<KeyType> collectTerminalKeyTypes(List<KeyData> terminalKeys) {
        List<KeyType> receivedKeys = new ArrayList<>();
        for (KeyData keyData : terminalKeys) {
            receivedKeys.add(keyData.getKeyType());
        }

        return receivedKeys;
    }
}
