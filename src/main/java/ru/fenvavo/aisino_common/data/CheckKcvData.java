/*
 * Bundles the inputs of a key check value test: the expected KCV, the session key type and value,
 * and the master key type.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.enums.MasterKeyType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;

public class CheckKcvData {
    private final String kcv;
    private final SessionKeyType keyType;
    private final String keyValue;
    private final MasterKeyType masterKeyType;

    public CheckKcvData(String kcv, SessionKeyType keyType, String keyValue, MasterKeyType masterKeyType) {
        this.kcv = kcv;
        this.keyType = keyType;
        this.keyValue = keyValue;
        this.masterKeyType = masterKeyType;
    }

    public String getKcv() {
        return kcv;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public SessionKeyType getKeyType() {
        return keyType;
    }

    public MasterKeyType getMasterKeyType() {
        return masterKeyType;
    }

    @Override
    public String toString() {
        // name() is called on both enums, so keyType and masterKeyType must be non-null whenever
        // this object is printed.
        return "kcv: " + kcv +
                "keyValue: " + keyValue +
                "keyType: " + keyType.name() +
                "masterKeyType: " + masterKeyType.name();
    }
}
