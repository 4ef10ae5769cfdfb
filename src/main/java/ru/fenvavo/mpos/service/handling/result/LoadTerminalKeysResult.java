/*
 * Carries the outcome of loading terminal keys together with a list of KeyType values, stored as
 * given and returned unchanged by getTerminalKeyTypes.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class LoadTerminalKeysResult extends BaseResult {
    private final List<KeyType> terminalKeyTypes;

    public LoadTerminalKeysResult(ResultType resultType, String message, String details, List<KeyType> terminalKeyTypes) {
        super(resultType, message, details);
        this.terminalKeyTypes = terminalKeyTypes;
    }

    public List<KeyType> getTerminalKeyTypes() {
        return terminalKeyTypes;
    }

}
