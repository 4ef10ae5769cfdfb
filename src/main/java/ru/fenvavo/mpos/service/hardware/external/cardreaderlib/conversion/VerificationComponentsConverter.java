/*
 * Builds the reader library's verification components from the host's answer: the result, the TLV
 * data, the authorization code and whether to skip completing the transaction.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;

public class VerificationComponentsConverter extends NullableConverter<VerificationComponentsConv, VerificationComponents> {
    @Override
    protected VerificationComponents convertForward(VerificationComponentsConv conv) {
        VerificationComponents components = new VerificationComponents();
        // The result maps by constant name; valueOf throws IllegalArgumentException if the name is
        // missing from HostAnswerResult, and a null result stays null.
        components.setHostAnswerResult(conv.getHostAnswerResult() == null ? null
                : HostAnswerResult.valueOf(conv.getHostAnswerResult().name()));
        components.setTlv(conv.getTlv());
        components.setAuthCode(conv.getAuthCode());
        components.setSkipCompleteTransaction(conv.isSkipCompleteTransaction());
        return components;
    }
}
