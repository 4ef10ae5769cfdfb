/*
 * Translates the websocket terminal key type enum to the internal hardware TerminalKeyType and
 * back, as the two directions of a NullableConverterDuo. Each constant is paired with its
 * counterpart of the same name. TLK maps to TLK in both directions even though its websocket code
 * is "KLK", so that code difference stays inside WebsocketTerminalKeyTypeModel.
 */
package ru.fenvavo.mpos.service.websockets.key;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.internal.hardware.data.TerminalKeyType;

public class WebsocketTerminalKeyTypeConverter
        extends NullableConverterDuo<WebsocketTerminalKeyTypeModel, TerminalKeyType> {

    @Override
    protected TerminalKeyType convertForward(final WebsocketTerminalKeyTypeModel terminalKeyType) {
        switch (terminalKeyType) {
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
                // All seven WebsocketTerminalKeyTypeModel constants are handled above, so this
                // fires only for a constant added without a case.
                throw new IllegalArgumentException("Wrong Terminal Key Type");
        }
    }

    @Override
    protected WebsocketTerminalKeyTypeModel convertBackward(final TerminalKeyType terminalKeyType) {
        switch (terminalKeyType) {
            case TAK:
                return WebsocketTerminalKeyTypeModel.TAK;
            case TDK:
                return WebsocketTerminalKeyTypeModel.TDK;
            case TPK:
                return WebsocketTerminalKeyTypeModel.TPK;
            case TAMK:
                return WebsocketTerminalKeyTypeModel.TAMK;
            case TDMK:
                return WebsocketTerminalKeyTypeModel.TDMK;
            case TPMK:
                return WebsocketTerminalKeyTypeModel.TPMK;
            case TLK:
                return WebsocketTerminalKeyTypeModel.TLK;
            default:
                // Thrown for any TerminalKeyType constant not among the seven cases.
                throw new IllegalArgumentException("Wrong Terminal Key Type");
        }
    }

}
