/*
 * Maps the websocket-facing master key form enum to the internal hardware MasterKeyForm and back,
 * as the two directions of a NullableConverterDuo. Each constant goes to the constant of the same
 * name. Both switches match by name, so the order of constants in either enum does not matter.
 */
package ru.fenvavo.mpos.service.websockets.key;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.internal.hardware.data.MasterKeyForm;

public class WebsocketMasterKeyFormConverter extends NullableConverterDuo<WebsocketMasterKeyFormModel, MasterKeyForm> {

    @Override
    protected MasterKeyForm convertForward(final WebsocketMasterKeyFormModel masterKeyForm) {
        switch (masterKeyForm) {
            case TMAK:
                return MasterKeyForm.TMAK;
            case TAMK:
                return MasterKeyForm.TAMK;
            case TMDK:
                return MasterKeyForm.TMDK;
            case TDMK:
                return MasterKeyForm.TDMK;
            case TMPK:
                return MasterKeyForm.TMPK;
            case TPMK:
                return MasterKeyForm.TPMK;
            case KLK:
                return MasterKeyForm.KLK;
            default:
                // Every current WebsocketMasterKeyFormModel constant has a case above, so this is
                // reached only if a constant is added without a matching case.
                throw new IllegalArgumentException("Wrong Master Key Form");
        }
    }

    @Override
    protected WebsocketMasterKeyFormModel convertBackward(final MasterKeyForm masterKeyForm) {
        switch (masterKeyForm) {
            case TMAK:
                return WebsocketMasterKeyFormModel.TMAK;
            case TAMK:
                return WebsocketMasterKeyFormModel.TAMK;
            case TMDK:
                return WebsocketMasterKeyFormModel.TMDK;
            case TDMK:
                return WebsocketMasterKeyFormModel.TDMK;
            case TMPK:
                return WebsocketMasterKeyFormModel.TMPK;
            case TPMK:
                return WebsocketMasterKeyFormModel.TPMK;
            case KLK:
                return WebsocketMasterKeyFormModel.KLK;
            default:
                // Thrown for any MasterKeyForm constant outside the seven listed here.
                throw new IllegalArgumentException("Wrong Master Key Form");
        }
    }

}
