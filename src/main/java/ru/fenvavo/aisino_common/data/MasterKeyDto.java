/*
 * Key DTO that adds a MasterKeyType to the KeyData passed up to CommonKeyDto.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.MasterKeyType;

public class MasterKeyDto extends CommonKeyDto {
    private final MasterKeyType keyType;

    public MasterKeyDto(KeyData keyData, MasterKeyType keyType) {
        super(keyData);

        this.keyType = keyType;
    }

    public MasterKeyType getKeyType() {
        return keyType;
    }

    @Override
    public String toString() {
        // Prefixes the parent text with the key type, producing "KeyType - <type>, " followed by
        // super.toString().
        return String.format("KeyType - %s, %s", keyType, super.toString());
    }
}
