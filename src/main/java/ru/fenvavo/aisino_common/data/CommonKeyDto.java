/*
 * Exposes the key, KCV and master key form of a wrapped KeyData. Each getter reads from it on
 * every call, so keyData must be non-null.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.MasterKeyForm;

public class CommonKeyDto {

    private final KeyData keyData;

    public CommonKeyDto(KeyData keyData) {
        this.keyData = keyData;
    }

    public String getKey() {
        return keyData.getKey();
    }

    public String getKcv() {
        return keyData.getKcv();
    }

    public MasterKeyForm getMasterKeyForm() {
        return keyData.getMasterKeyForm();
    }

    @Override
    public String toString() {
        return String.format("KeyData: %s", keyData.toString());
    }
}
