/*
 * Gives the network-facing verification method string for an OutcomeCvm; only MOBILE, PIN and
 * SIGNATURE have one.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.transactions.data.OutcomeCvm;

public class OutcomeCvmNetworkConverter extends NullableConverter<OutcomeCvm, String> {
    @Override
    protected String convertForward(final OutcomeCvm item) {
        switch (item) {
            case MOBILE: return "CDCVM";
            case PIN: return "PIN";
            case SIGNATURE: return "SIGNATURE";
            // PIN_AND_SIGN, NO_CVM, CVM_FAIL and any other value yield null.
            default: return null;
        }
    }
}
