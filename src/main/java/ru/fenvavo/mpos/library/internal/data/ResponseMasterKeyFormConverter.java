package ru.fenvavo.mpos.library.internal.data;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.network.external.MasterKeyFormModel;

/**
 * Collapses the external master key form model into the four internal forms. Three of those forms
 * accept two spellings each.
 */
public class ResponseMasterKeyFormConverter extends NullableConverter<MasterKeyFormModel, MasterKeyForm> {
    @Override
    protected MasterKeyForm convertForward(MasterKeyFormModel responseMasterKeyForm) {
        // Examples: TMPK and TPMK both give TPMK, TMDK and TDMK both give TDMK, and KLK gives TLK.
        // Any model constant not listed here throws IllegalArgumentException rather than returning
        // null.
        switch (responseMasterKeyForm) {
            case TPMK:
            case TMPK:
                return MasterKeyForm.TPMK;
            case TMDK:
            case TDMK:
                return MasterKeyForm.TDMK;
            case TMAK:
            case TAMK:
                return MasterKeyForm.TAMK;
            case KLK:
                return MasterKeyForm.TLK;
            default:
                throw new IllegalArgumentException("Illegal master form type");
        }
    }
}
