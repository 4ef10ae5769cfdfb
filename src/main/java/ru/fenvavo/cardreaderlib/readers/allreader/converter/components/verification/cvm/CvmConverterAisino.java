/*
 * Collapses the device-side CVM outcome enum into the program's own OutcomeCvm, merging variants
 * that differ only in how the PIN was taken. Plain and enciphered PIN, with or without signature,
 * each become one value, and online PIN also counts as PIN.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm;

import ru.fenvavo.aisino_common.enums.OutcomeCvm;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;

public class CvmConverterAisino extends NullableConverter<OutcomeCvm, ru.fenvavo.cardreaderlib.enums.OutcomeCvm> {
    @Override
    public ru.fenvavo.cardreaderlib.enums.OutcomeCvm convertForward(OutcomeCvm aisinoCvmType) {

        switch (aisinoCvmType) {
            case PLAIN_PIN_AND_SIGN:
            case ENCIPHERED_PIN_AND_SIGN:
                return ru.fenvavo.cardreaderlib.enums.OutcomeCvm.PIN_AND_SIGN;
            case PLAIN_PIN:
            case ENCIPHERED_PIN:
            case ONLINE_PIN:
                return ru.fenvavo.cardreaderlib.enums.OutcomeCvm.PIN;
            case SIGNATURE:
                return ru.fenvavo.cardreaderlib.enums.OutcomeCvm.SIGNATURE;
            case MOBILE:
                return ru.fenvavo.cardreaderlib.enums.OutcomeCvm.MOBILE;
            // NA maps to CVM_FAIL rather than NO_CVM; any constant not listed here falls through
            // to NO_CVM instead of raising an error.
            case NA:
                return ru.fenvavo.cardreaderlib.enums.OutcomeCvm.CVM_FAIL;
            default:
                return ru.fenvavo.cardreaderlib.enums.OutcomeCvm.NO_CVM;
        }

    }
}
