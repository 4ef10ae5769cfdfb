/*
 * Adds a session key type to the key data held by CommonKeyDto.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.SessionKeyType;

public class SessionKeyDto extends CommonKeyDto {
    private final SessionKeyType keyType;

    public SessionKeyDto(final KeyData keyData,
                         final SessionKeyType keyType) {
        super(keyData);
        this.keyType = keyType;
    }

    public SessionKeyType getKeyType() {
        return keyType;
    }

    @Override
    public String toString() {
        // Puts the key type first, as "KeyType - <type>, " followed by the base class text.
        return String.format("KeyType - %s, %s", keyType, super.toString());
    }
}
