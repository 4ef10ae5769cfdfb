/*
 * Rejects a contact EMV card only when chip cards are explicitly disallowed. A null or true flag
 * accepts, and every other card type passes. When the flag is null, short-circuit evaluation means
 * it is never unboxed.
 */
package ru.fenvavo.mpos.service.transactions.internal.cvm;

import ru.fenvavo.mpos.service.transactions.data.CardTransType;

public class ValidatorEmvTags {

    public boolean isValid(Boolean allowChipCards, CardTransType cardTransType) {
        boolean needChecks = needChecks(allowChipCards);
        return !(needChecks && CardTransType.CONTACT_EMV == cardTransType) || allowChipCards;
    }

    private boolean needChecks(Boolean allowChipCards) {
        return allowChipCards != null && !allowChipCards;
    }
}
