/*
 * Converts master key forms in both directions between the internal hardware enum and the public
 * hardware enum. It matches the seven constants TPMK, TDMK, TAMK, KLK, TMAK, TMDK and TMPK by
 * name. Either direction throws IllegalArgumentException for any constant it does not list.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.internal.hardware.data.MasterKeyForm;

public class MasterKeyFormConverter
    extends NullableConverterDuo<MasterKeyForm, ru.fenvavo.mpos.service.hardware.data.MasterKeyForm>
{
    /**
     * Runs from the internal form to the public one. For each of the seven listed forms, a round
     * trip through convertBackward returns the starting constant.
     */
    @Override
    protected ru.fenvavo.mpos.service.hardware.data.MasterKeyForm convertForward(MasterKeyForm source) {
        switch (source) {
            case TPMK:
                return ru.fenvavo.mpos.service.hardware.data.MasterKeyForm.TPMK;
            case TDMK:
                return ru.fenvavo.mpos.service.hardware.data.MasterKeyForm.TDMK;
            case TAMK:
                return ru.fenvavo.mpos.service.hardware.data.MasterKeyForm.TAMK;
            case KLK:
                return ru.fenvavo.mpos.service.hardware.data.MasterKeyForm.KLK;
            case TMAK:
                return ru.fenvavo.mpos.service.hardware.data.MasterKeyForm.TMAK;
            case TMDK:
                return ru.fenvavo.mpos.service.hardware.data.MasterKeyForm.TMDK;
            case TMPK:
                return ru.fenvavo.mpos.service.hardware.data.MasterKeyForm.TMPK;
            default:
                // A source constant without a case here fails at conversion time and is never
                // mapped to a default form.
                throw new IllegalArgumentException("Wrong Master Key Form");
        }
    }
    
    /**
     * Mirrors convertForward, so both switches must list the same forms, or a round trip throws on
     * the form that is missing.
     */
    @Override
    protected MasterKeyForm convertBackward(ru.fenvavo.mpos.service.hardware.data.MasterKeyForm source) {
        switch (source) {
            case TPMK:
                return MasterKeyForm.TPMK;
            case TDMK:
                return MasterKeyForm.TDMK;
            case TAMK:
                return MasterKeyForm.TAMK;
            case KLK:
                return MasterKeyForm.KLK;
            case TMAK:
                return MasterKeyForm.TMAK;
            case TMDK:
                return MasterKeyForm.TMDK;
            case TMPK:
                return MasterKeyForm.TMPK;
            default:
                throw new IllegalArgumentException("Wrong Master Key Form");
        }
    }
}
