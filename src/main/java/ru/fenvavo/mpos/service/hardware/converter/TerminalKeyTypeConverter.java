/*
 * Maps the data-layer TerminalKeyType onto the DTO KeyType one to one, covering TPK, TDK, TAK,
 * TLK, TAMK, TDMK and TPMK.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.data.TerminalKeyType;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class TerminalKeyTypeConverter extends NullableConverter<TerminalKeyType, KeyType> {

    @Override
    protected KeyType convertForward(TerminalKeyType keyType) {
        switch (keyType) {
            case TPK:
                return KeyType.TPK;
            case TDK:
                return KeyType.TDK;
            case TAK:
                return KeyType.TAK;
            case TLK:
                return KeyType.TLK;
            case TAMK:
                return KeyType.TAMK;
            case TDMK:
                return KeyType.TDMK;
            case TPMK:
                return KeyType.TPMK;
            // Any other constant throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Wrong keyType!");
        }
    }
}
