/*
 * Translates the library's OutcomeCvm into the constant with the same name in the common
 * OutcomeCvm enum, one case per value, so verification outcomes leave the library in the shared
 * type.
 */
package ru.fenvavo.aisino_a90lib.convert;

import ru.fenvavo.aisino_a90lib.enums.OutcomeCvm;

public class OutcomeCvmConverter extends NullableConverter<OutcomeCvm, ru.fenvavo.aisino_common.enums.OutcomeCvm> {

    @Override
    public ru.fenvavo.aisino_common.enums.OutcomeCvm convert(OutcomeCvm source) {
        // A null source throws NullPointerException here; wrapNull() from NullableConverter
        // returns null instead.
        switch (source) {
            case MOBILE:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.MOBILE;
            case SIGNATURE:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.SIGNATURE;
            case PLAIN_PIN:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.PLAIN_PIN;
            case PLAIN_PIN_AND_SIGN:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.PLAIN_PIN_AND_SIGN;
            case ENCIPHERED_PIN:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.ENCIPHERED_PIN;
            case ENCIPHERED_PIN_AND_SIGN:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.ENCIPHERED_PIN_AND_SIGN;
            case ONLINE_PIN:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.ONLINE_PIN;
            case NA:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.NA;
            // Any constant without its own case, including one added to the library enum later,
            // becomes NO_CVM.
            default:
                return ru.fenvavo.aisino_common.enums.OutcomeCvm.NO_CVM;
        }
    }
}
