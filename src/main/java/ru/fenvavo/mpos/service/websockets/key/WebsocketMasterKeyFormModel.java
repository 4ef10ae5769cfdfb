/*
 * Lists the master key forms a websocket message can carry, each paired with the string code it is
 * sent with, here always equal to the constant's name.
 */
package ru.fenvavo.mpos.service.websockets.key;

import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;

public enum  WebsocketMasterKeyFormModel implements RefactorUtils.EnumWithCode<String>{

    KLK("KLK"),
    TPMK("TPMK"),
    TAMK("TAMK"),
    TDMK("TDMK"),
    TMAK("TMAK"),
    TMDK("TMDK"),
    TMPK("TMPK"),
    ;

    private final String code;

    WebsocketMasterKeyFormModel(final String code) {
        this.code = code;
    }

    @Override
    public String getCode() {
        return code;
    }

}
