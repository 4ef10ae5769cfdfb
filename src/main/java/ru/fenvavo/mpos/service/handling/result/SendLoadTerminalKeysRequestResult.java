/*
 * Carries the outcome of a terminal key load request together with a set of
 * TerminalKeyResponseModel entries, passed through unchanged.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.Set;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyResponseModel;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class SendLoadTerminalKeysRequestResult extends BaseResult {

    private final Set<TerminalKeyResponseModel> terminalKeyList;

    public SendLoadTerminalKeysRequestResult(ResultType resultType,
                                             String message,
                                             String details,
                                             Set<TerminalKeyResponseModel> terminalKeyList) {
        super(resultType, message, details);
        this.terminalKeyList = terminalKeyList;
    }

    /**
     * Named getTerminalKeys but returns the terminalKeyList field, which is a Set rather than a
     * list; the same instance passed to the constructor is returned.
     */
    public Set<TerminalKeyResponseModel> getTerminalKeys() {
        return terminalKeyList;
    }

}
