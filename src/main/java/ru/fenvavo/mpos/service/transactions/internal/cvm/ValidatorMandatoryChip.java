/*
 * When a chip is explicitly mandatory, rejects magnetic stripe reads unless they are an EMV
 * fallback. Nulls count as false, so a null mandatory flag accepts everything and a null fallback
 * flag fails a stripe read.
 */
package ru.fenvavo.mpos.service.transactions.internal.cvm;

import ru.fenvavo.mpos.service.transactions.data.CardTransType;

public class ValidatorMandatoryChip {

    public boolean isValid(Boolean mandatoryChip, Boolean emvChipFallback, CardTransType cardTransType) {
        boolean needChecks = needChecks(mandatoryChip);
        // For example, mandatory true, stripe read and fallback false gives false. A chip or
        // contactless read always gives true.
        return !(needChecks && CardTransType.MAGNETIC_STRIPE == cardTransType) || isFallback(emvChipFallback);
    }

    private boolean isFallback(Boolean emvChipFallback) {
        return emvChipFallback != null && emvChipFallback;
    }

    private boolean needChecks(Boolean mandatoryChip) {
        return mandatoryChip != null && mandatoryChip;
    }


}
