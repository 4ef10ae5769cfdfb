/*
 * Translates the service's master key form enum into the card reader library's enum of the same
 * name. Constants are matched by name through a switch inside the forward conversion hook.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm;

public class MasterKeyFormConverter extends NullableConverter<MasterKeyForm, ru.fenvavo.cardreaderlib.enums.MasterKeyForm> {

    @Override
    protected ru.fenvavo.cardreaderlib.enums.MasterKeyForm convertForward(MasterKeyForm masterKeyForm) {
        switch (masterKeyForm) {
            case TDMK:
                return ru.fenvavo.cardreaderlib.enums.MasterKeyForm.TDMK;
            case TPMK:
                return ru.fenvavo.cardreaderlib.enums.MasterKeyForm.TPMK;
            case TAMK:
                return ru.fenvavo.cardreaderlib.enums.MasterKeyForm.TAMK;
            case TLK:
                return ru.fenvavo.cardreaderlib.enums.MasterKeyForm.TLK;
        }
        // Reached only for a constant with no case above. A service-side constant without a
        // library counterpart therefore fails with an exception instead of mapping silently.
        throw new IllegalArgumentException("Wrong masterKeyForm");
    }
}
