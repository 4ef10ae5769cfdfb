/*
 * Maps the imported contactless CVM outcome onto the program's OutcomeCvm, following the same
 * pattern as the sibling CVM converter: NA becomes CVM_FAIL and every unlisted constant becomes
 * NO_CVM.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.OutcomeCvm;
import ru.fenvavo.softpaylibrary.enums.OutcomeContactlessCvm;

public class CvmConverterSoftPay extends NullableConverter<OutcomeContactlessCvm, OutcomeCvm> {
    @Override
    public OutcomeCvm convertForward(OutcomeContactlessCvm outcomeContactlessCvm) {
        switch (outcomeContactlessCvm) {

            case OBTAIN_SIGNATURE:
                return OutcomeCvm.SIGNATURE;
            case ONLINE_PIN:
                return OutcomeCvm.PIN;
            // A verified confirmation code is reported as mobile verification.
            case CONFIRMATION_CODE_VERIFIED:
                return OutcomeCvm.MOBILE;
            case NA:
                return OutcomeCvm.CVM_FAIL;
            default:
                return OutcomeCvm.NO_CVM;
        }
    }
}
