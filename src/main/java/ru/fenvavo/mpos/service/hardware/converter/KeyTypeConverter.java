/*
 * Converts key types in both directions between the service's KeyType and the library's
 * TerminalKeyType. TDK, TAK, TPK and TLK keep the same name. The three master key types have their
 * middle letters swapped: TPMK pairs with TMPK, TAMK with TMAK, and TDMK with TMDK. For these
 * seven values the two directions are inverses, so converting forward and then backward returns
 * the original value. Any other value in either direction throws IllegalArgumentException.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.cardreaderlib.enums.TerminalKeyType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class KeyTypeConverter extends NullableConverterDuo<KeyType, TerminalKeyType> {

    @Override
    protected TerminalKeyType convertForward(KeyType keyType) {
        TerminalKeyType terminalKeyType;
        switch (keyType) {
            case TPMK:
                terminalKeyType = TerminalKeyType.TMPK;
                break;
            case TAMK:
                terminalKeyType = TerminalKeyType.TMAK;
                break;
            case TDMK:
                terminalKeyType = TerminalKeyType.TMDK;
                break;
            case TDK:
                terminalKeyType = TerminalKeyType.TDK;
                break;
            case TAK:
                terminalKeyType = TerminalKeyType.TAK;
                break;
            case TPK:
                terminalKeyType = TerminalKeyType.TPK;
                break;
            case TLK:
                terminalKeyType = TerminalKeyType.TLK;
                break;
            // Reached by any KeyType constant not listed above.
            default:
                throw new IllegalArgumentException("Unsupported key type");
        }
        return terminalKeyType;
    }

    @Override
    protected KeyType convertBackward(TerminalKeyType terminalKeyType) {
        KeyType keyType;
        switch (terminalKeyType) {
            case TMPK:
                keyType = KeyType.TPMK;
                break;
            case TMDK:
                keyType = KeyType.TDMK;
                break;
            case TMAK:
                keyType = KeyType.TAMK;
                break;
            case TPK:
                keyType = KeyType.TPK;
                break;
            case TAK:
                keyType = KeyType.TAK;
                break;
            case TDK:
                keyType = KeyType.TDK;
                break;
            case TLK:
                keyType = KeyType.TLK;
                break;
            // Reached by any library key type outside the seven listed above.
            default:
                throw new IllegalArgumentException("Unsupported key type");
        }
        return keyType;
    }

}
