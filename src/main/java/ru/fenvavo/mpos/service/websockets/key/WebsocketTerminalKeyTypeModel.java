/*
 * Enumerates the terminal key types used on the websocket, each with the string code it is
 * exchanged as, and resolves a received code back to a constant.
 */
package ru.fenvavo.mpos.service.websockets.key;

import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;

public enum WebsocketTerminalKeyTypeModel implements RefactorUtils.EnumWithCode<String>{

    TPK("TPK"),
    TDK("TDK"),
    TAK("TAK"),
    TAMK("TAMK"),
    TDMK("TDMK"),
    TPMK("TPMK"),
    TLK("KLK") // transmitted with the "KLK" code
    ;

    private final String code;

    WebsocketTerminalKeyTypeModel(final String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Lookup is delegated to RefactorUtils and works from this enum's codes.
     */
    public static WebsocketTerminalKeyTypeModel getByCode(String code){
        return RefactorUtils.getEnumByCodeWithNullDefault(WebsocketTerminalKeyTypeModel.class,code);
    }

}
