/*
 * Collapses the data-layer MasterKeyForm into the DTO MasterKeyForm, accepting both letter orders
 * for each master key. TMDK and TDMK give TDMK, TMAK and TAMK give TAMK, and TMPK and TPMK give
 * TPMK. KLK becomes TLK.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.data.MasterKeyForm;

public class MasterKeyFormConverter extends NullableConverter<MasterKeyForm, ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm> {

    @Override
    protected ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm convertForward(MasterKeyForm sourceObject) {
        ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm masterKeyForm;
        switch (sourceObject) {
            case TMDK:
            case TDMK:
                masterKeyForm = ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm.TDMK;
                break;
            case TMAK:
            case TAMK:
                masterKeyForm = ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm.TAMK;
                break;
            case TMPK:
            case TPMK:
                masterKeyForm = ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm.TPMK;
                break;
            case KLK:
                masterKeyForm = ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm.TLK;
                break;
            // Any other source constant throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException("Wrong masterKeyForm");
        }
        return masterKeyForm;
    }

}
