/*
 * Translates the cardholder verification outcome from the card reader enum into the internal
 * OutcomeCvm, mapping each constant to the constant of the same name.
 */
package ru.fenvavo.mpos.service.transactions.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.OutcomeCvmConv;
import ru.fenvavo.mpos.service.transactions.data.OutcomeCvm;

/**
 * Mapping value describe CVM
 *
 * @see OutcomeCvm
 * @see OutcomeCvmConv
 */
public class OutcomeCvmHardwareConverter extends NullableConverter<OutcomeCvmConv, OutcomeCvm> {

    @Override
    protected OutcomeCvm convertForward(final OutcomeCvmConv item) {
        switch (item) {
            case MOBILE:
                return OutcomeCvm.MOBILE;
            case PIN_AND_SIGN:
                return OutcomeCvm.PIN_AND_SIGN;
            case SIGNATURE:
                return OutcomeCvm.SIGNATURE;
            case PIN:
                return OutcomeCvm.PIN;
            case NO_CVM:
                return OutcomeCvm.NO_CVM;
            case CVM_FAIL:
                return OutcomeCvm.CVM_FAIL;
            // Unlike most converters here, this one has no fallback: a constant without a case
            // throws IllegalArgumentException, so every new reader outcome needs a case here.
            default:
                throw new IllegalArgumentException("Unknown outcome CVM type!");
        }
    }

}
