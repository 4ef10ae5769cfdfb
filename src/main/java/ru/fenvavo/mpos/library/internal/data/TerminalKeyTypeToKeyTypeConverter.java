/*
 * Two-way mapping between the internal TerminalKeyType and the hardware KeyType. The three
 * master-key types swap their middle letters, so TMPK maps to TPMK, TMDK to TDMK and TMAK to TAMK.
 * The other four keep their names. TerminalKeyDataToKeyDataConverter uses the forward direction.
 */
package ru.fenvavo.mpos.library.internal.data;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;

public class TerminalKeyTypeToKeyTypeConverter extends NullableConverterDuo<TerminalKeyType, KeyType> {
    @Override
    protected KeyType convertForward(TerminalKeyType terminalKeyType) {
        switch (terminalKeyType) {
            case TAK:
                return KeyType.TAK;
            case TDK:
                return KeyType.TDK;
            // Example: internal TMPK becomes hardware TPMK, and converting that backward gives
            // TMPK again.
            case TMPK:
                return KeyType.TPMK;
            case TPK:
                return KeyType.TPK;
            case TMDK:
                return KeyType.TDMK;
            case TMAK:
                return KeyType.TAMK;
            case TLK:
                return KeyType.TLK;
            default:
                throw new IllegalArgumentException("Wrong key type!");
        }
    }

    @Override
    protected TerminalKeyType convertBackward(KeyType keyType) {
        switch (keyType) {
            case TAK:
                return TerminalKeyType.TAK;
            case TDK:
                return TerminalKeyType.TDK;
            case TPMK:
                return TerminalKeyType.TMPK;
            case TPK:
                return TerminalKeyType.TPK;
            case TDMK:
                return TerminalKeyType.TMDK;
            case TAMK:
                return TerminalKeyType.TMAK;
            case TLK:
                return TerminalKeyType.TLK;
            // Any KeyType constant not listed above throws rather than returning null.
            default:
                throw new IllegalArgumentException("Wrong key type!");
        }
    }
}
