/*
 * Converts CVM outcomes both ways between the application's OutcomeCvmConv and the library's
 * OutcomeCvm, pairing constants of the same name.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.OutcomeCvmConv;

public class OutcomeCvmConverter extends NullableConverterDuo<OutcomeCvmConv, OutcomeCvm> {

    @Override
    protected OutcomeCvm convertForward(OutcomeCvmConv outcomeCvmConv) {
        switch (outcomeCvmConv) {
            case MOBILE:
                return OutcomeCvm.MOBILE;
            case SIGNATURE:
                return OutcomeCvm.SIGNATURE;
            case PIN:
                return OutcomeCvm.PIN;
            case PIN_AND_SIGN:
                return OutcomeCvm.PIN_AND_SIGN;
            case CVM_FAIL:
                return OutcomeCvm.CVM_FAIL;
            // NO_CVM has no case of its own. It arrives here together with every other unlisted
            // constant, so it still maps to NO_CVM.
            default:
                return OutcomeCvm.NO_CVM;
        }
    }

    @Override
    protected OutcomeCvmConv convertBackward(OutcomeCvm outcomeCvm) {
        switch (outcomeCvm) {
            case MOBILE:
                return OutcomeCvmConv.MOBILE;
            case SIGNATURE:
                return OutcomeCvmConv.SIGNATURE;
            case PIN:
                return OutcomeCvmConv.PIN;
            case PIN_AND_SIGN:
                return OutcomeCvmConv.PIN_AND_SIGN;
            case CVM_FAIL:
                return OutcomeCvmConv.CVM_FAIL;
            // This is the same fallback as the forward direction, so each listed value and NO_CVM
            // round-trip unchanged. Any other constant collapses to NO_CVM and cannot be told
            // apart from it after conversion.
            default:
                return OutcomeCvmConv.NO_CVM;
        }
    }
}
