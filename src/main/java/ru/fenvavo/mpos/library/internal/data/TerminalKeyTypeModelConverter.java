/*
 * Two-way mapping between the internal TerminalKeyType and the network model enum. Four types have
 * the same name on both sides. The three master-key types swap their middle letters: TMAK maps to
 * TAMK, TMDK to TDMK and TMPK to TPMK, and each maps back the same way. ResponseKeyDataConverter
 * uses the backward direction when reading key responses.
 */
package ru.fenvavo.mpos.library.internal.data;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;

public class TerminalKeyTypeModelConverter extends NullableConverterDuo<TerminalKeyType, TerminalKeyTypeModel> {
    @Override
    public TerminalKeyTypeModel convertForward(TerminalKeyType terminalKeyType) {
        switch (terminalKeyType) {
            case TAK:
                return TerminalKeyTypeModel.TAK;
            case TDK:
                return TerminalKeyTypeModel.TDK;
            case TLK:
                return TerminalKeyTypeModel.TLK;
            case TPK:
                return TerminalKeyTypeModel.TPK;
            // Master-key names are reordered here; for example, internal TMAK becomes model TAMK,
            // and converting that backward gives TMAK again.
            case TMAK:
                return TerminalKeyTypeModel.TAMK;
            case TMDK:
                return TerminalKeyTypeModel.TDMK;
            case TMPK:
                return TerminalKeyTypeModel.TPMK;
            // All seven TerminalKeyType constants have a case, so this branch fires only for a
            // constant added later without one.
            default:
                throw new IllegalArgumentException("Wrong key type!");
        }
    }

    @Override
    public TerminalKeyType convertBackward(TerminalKeyTypeModel terminalKeyTypeModel) {
        switch (terminalKeyTypeModel) {
            case TDMK:
                return TerminalKeyType.TMDK;
            case TAMK:
                return TerminalKeyType.TMAK;
            case TPK:
                return TerminalKeyType.TPK;
            case TLK:
                return TerminalKeyType.TLK;
            case TDK:
                return TerminalKeyType.TDK;
            case TAK:
                return TerminalKeyType.TAK;
            case TPMK:
                return TerminalKeyType.TMPK;
            // Any model constant without a case above throws instead of yielding null, so key
            // responses must carry one of the seven listed types.
            default:
                throw new IllegalArgumentException("Wrong key type!");
        }
    }
}
