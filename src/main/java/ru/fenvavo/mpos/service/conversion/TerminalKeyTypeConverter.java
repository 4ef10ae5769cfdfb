/*
 * Converts terminal key types in both directions between the internal hardware enum and the public
 * hardware enum. It matches the seven constants TPK, TAK, TDK, TPMK, TDMK, TAMK and TLK by name.
 * Any other constant throws IllegalArgumentException in either direction.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKeyType;

public class TerminalKeyTypeConverter
    extends NullableConverterDuo<TerminalKeyType, ru.fenvavo.mpos.service.hardware.data.TerminalKeyType>
{
    
    /**
     * Runs from internal to public. For each of the seven listed types, converting forward and
     * then backward returns the same constant.
     */
    @Override
    protected ru.fenvavo.mpos.service.hardware.data.TerminalKeyType convertForward(TerminalKeyType source) {
        switch (source) {
            case TPK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TPK;
            case TAK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TAK;
            case TDK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TDK;
            case TPMK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TPMK;
            case TDMK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TDMK;
            case TAMK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TAMK;
            case TLK:
                return ru.fenvavo.mpos.service.hardware.data.TerminalKeyType.TLK;
            default:
                // A source constant without a case here fails with an exception and is never given
                // a default key type.
                throw new IllegalArgumentException("Unknown terminal key type");
        }
    }
    
    /**
     * The cases are listed in a different order from convertForward but cover the same seven
     * types, so both switches must be kept in step when either enum gains a constant.
     */
    @Override
    protected TerminalKeyType convertBackward(ru.fenvavo.mpos.service.hardware.data.TerminalKeyType source) {
        switch (source) {
            case TAK:
                return TerminalKeyType.TAK;
            case TDK:
                return TerminalKeyType.TDK;
            case TPK:
                return TerminalKeyType.TPK;
            case TAMK:
                return TerminalKeyType.TAMK;
            case TDMK:
                return TerminalKeyType.TDMK;
            case TPMK:
                return TerminalKeyType.TPMK;
            case TLK:
                return TerminalKeyType.TLK;
            default:
                throw new IllegalArgumentException("Unknown terminal key type");
        }
    }
}
