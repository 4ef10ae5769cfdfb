/*
 * Turns a terminal key response model into the internal TerminalKeyData. The key type goes through
 * TerminalKeyTypeModelConverter in its backward direction, and the master form goes through
 * ResponseMasterKeyFormConverter. Key value and check value are passed through as they are.
 */
package ru.fenvavo.mpos.library.internal.data;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyResponseModel;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class ResponseKeyDataConverter extends NullableConverter<TerminalKeyResponseModel, TerminalKeyData> {

    @Override
    protected TerminalKeyData convertForward(TerminalKeyResponseModel responseKeyData) {
        return new TerminalKeyData(
                new TerminalKeyTypeModelConverter().backward(responseKeyData.getTerminalKeyType()),
                responseKeyData.getTerminalKeyValue(),
                responseKeyData.getTerminalKeyCheckValue(),
                new ResponseMasterKeyFormConverter().convert(responseKeyData.getMasterKeyForm())
        );
    }
}
