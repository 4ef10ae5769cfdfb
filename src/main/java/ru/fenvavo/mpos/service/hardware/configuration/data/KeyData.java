/*
 * Describes one stored key: its value, its kcv, its KeyType and master key form, all fixed at
 * construction. It is Serializable and compares by value, with equals and hashCode built from the
 * same four fields so equal objects hash alike.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.io.Serializable;

import java9.util.Objects;

import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.dto.MasterKeyForm;

public class KeyData implements Serializable {
    private final String key;
    private final String kcv;
    private final KeyType keyType;
    private final MasterKeyForm masterForm;

    public KeyData(String key, String kcv, KeyType keyType, MasterKeyForm masterForm) {
        this.key = key;
        this.kcv = kcv;
        this.keyType = keyType;
        this.masterForm = masterForm;
    }

    public String getKey() {
        return key;
    }

    public String getKcv() {
        return kcv;
    }

    public KeyType getKeyType() {
        return keyType;
    }

    public MasterKeyForm getMasterForm() {
        return masterForm;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final KeyData data = (KeyData) o;
        // key and kcv are compared through Objects.equals, while keyType and masterForm are
        // compared by reference with ==.
        return Objects.equals(this.key, data.key) && Objects.equals(this.kcv, data.kcv)
                && this.keyType == data.keyType && this.masterForm == data.masterForm;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key, this.kcv, this.keyType, this.masterForm);
    }

    @Override
    public String toString() {
        // Prints kcv, masterForm and keyType; the key field is not included.
        return "KeyData{"
                + ", kcv='" + this.kcv + '\''
                + ", masterForm='" + this.masterForm + '\''
                + ", keyType=" + this.keyType +
                '}';
    }
}
