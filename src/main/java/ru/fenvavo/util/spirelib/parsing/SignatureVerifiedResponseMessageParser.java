/*
 * Acknowledges a signature-verified message: the text is ignored, and the result carries only the
 * fixed SIGNATURE_VERIFIED type and the given step.
 */
package ru.fenvavo.util.spirelib.parsing;

import ru.fenvavo.util.spirelib.data.SignatureVerifiedResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class SignatureVerifiedResponseMessageParser implements SpireResponseMessageParser<SignatureVerifiedResponseData> {
    @Override
    public SignatureVerifiedResponseData parse(int step, String input) {
        return new SignatureVerifiedResponseData(SpireMessageType.SIGNATURE_VERIFIED, step);
    }
}
