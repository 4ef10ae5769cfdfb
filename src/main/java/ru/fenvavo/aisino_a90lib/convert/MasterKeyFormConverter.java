/*
 * Maps a MasterKeyForm to its master key slot from CrunchConstants: AK to 5, DK to 6, PK to 0 and
 * LK to 4.
 */
package ru.fenvavo.aisino_a90lib.convert;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_common.enums.MasterKeyForm;

public class MasterKeyFormConverter extends NullableConverter<MasterKeyForm, Integer>{
    @Override
    public Integer convert(MasterKeyForm masterKeyForm) {
        switch (masterKeyForm){
            case AK:
                return CrunchConstants.MasterMacKeyIndex;
            case DK:
                return CrunchConstants.MasterDataKeyIndex;
            case PK:
                return CrunchConstants.MasterPinKeyIndex;
            case LK:
                return CrunchConstants.TlkKeyIndex;
            // A null form throws NullPointerException at the switch unless the converter is
            // wrapped by wrapNull().
            default:
                throw new IllegalArgumentException("Illegal master key form");
        }
    }
}
