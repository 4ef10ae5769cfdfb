/*
 * Maps the internal master key form onto the hardware DTO enum constant of the same name, one to
 * one. TerminalKeyDataToKeyDataConverter uses it to fill the form slot of KeyData.
 */
package ru.fenvavo.mpos.library.internal.data;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class InternalMasterKeyFormToMasterKeyFormConverter extends NullableConverter<MasterKeyForm, ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm> {

    @Override
    protected ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm convertForward(MasterKeyForm masterKeyForm) {
        switch (masterKeyForm) {
            case TLK:
                return ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm.TLK;
            case TAMK:
                return ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm.TAMK;
            case TPMK:
                return ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm.TPMK;
            case TDMK:
                return ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm.TDMK;
            // All four current MasterKeyForm constants have a case, so this branch runs only if a
            // constant is added to MasterKeyForm without a matching case here.
            default:
                throw new IllegalArgumentException("Wrong masterKeyForm");
        }
    }
}
