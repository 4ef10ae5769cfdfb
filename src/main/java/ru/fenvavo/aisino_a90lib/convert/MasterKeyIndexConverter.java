/*
 * Maps each master key type to a CrunchConstants key index with a switch; a MasterKeyType other
 * than PK, AK or DK throws IllegalArgumentException.
 */
package ru.fenvavo.aisino_a90lib.convert;

import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_common.enums.MasterKeyType;

/**
 * Master key type to its key slot: PK 0, AK 5, DK 6 (the slots writeMasterKey uses).
 */
public class MasterKeyIndexConverter extends NullableConverter<MasterKeyType, Integer> {

    @Override
    public Integer convert(MasterKeyType type) {
        // A null type reaching this switch throws NullPointerException.
        switch (type) {
            case PK:
                return CrunchConstants.MasterPinKeyIndex;
            case AK:
                return CrunchConstants.MasterMacKeyIndex;
            case DK:
                return CrunchConstants.MasterDataKeyIndex;
            default:
                throw new IllegalArgumentException("Wrong type of masterKey");
        }
    }
}
