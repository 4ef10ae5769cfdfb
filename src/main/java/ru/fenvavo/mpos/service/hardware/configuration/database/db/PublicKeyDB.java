/*
 * Holds one reader's stored public-key record: a hash code of its public-key list, its serial
 * number and type, and a public-key id. PublicKeyHolder writes it under "PublicKeyID:" plus the
 * serial number. It later compares the stored hash code with a new one to tell whether the key
 * list changed.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database.db;

import java.io.Serializable;
import java.util.Objects;

public class PublicKeyDB implements Serializable {

    /**
     * Null until a hash is set; PublicKeyHolder treats a null stored hash as not equal to any new
     * one.
     */
    private Integer publicKeysHashCode = null;
    private String serialNumberReader = null;
    private String idPublicKey = null;
    private String typeReader = null;

    public Integer getPublicKeysHashCode() {
        return publicKeysHashCode;
    }

    public void setPublicKeysHashCode(Integer publicKeysHashCode) {
        this.publicKeysHashCode = publicKeysHashCode;
    }

    public String getSerialNumberReader() {
        return serialNumberReader;
    }

    public String getTypeReader() {
        return typeReader;
    }

    public void setSerialNumberReader(String serialNumberReader) {
        this.serialNumberReader = serialNumberReader;
    }

    public void setTypeReader(String typeReader) {
        this.typeReader = typeReader;
    }

    public String getIdPublicKey() {
        return idPublicKey;
    }

    public void setIdPublicKey(String idPublicKey) {
        this.idPublicKey = idPublicKey;
    }

    /**
     * All four fields take part, compared with Objects.equals, which counts two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PublicKeyDB publicKeyDB = (PublicKeyDB) o;

        if (!Objects.equals(publicKeysHashCode, publicKeyDB.publicKeysHashCode))
            return false;
        if (!Objects.equals(serialNumberReader, publicKeyDB.serialNumberReader))
            return false;
        if (!Objects.equals(typeReader, publicKeyDB.typeReader))
            return false;
        return Objects.equals(idPublicKey, publicKeyDB.idPublicKey);

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, with 0 for null, so hashCode stays consistent with
        // equals.
        int result = publicKeysHashCode != null ? publicKeysHashCode.hashCode() : 0;
        result = 31 * result + (serialNumberReader != null ? serialNumberReader.hashCode() : 0);
        result = 31 * result + (typeReader != null ? typeReader.hashCode() : 0);
        result = 31 * result + (idPublicKey != null ? idPublicKey.hashCode() : 0);
        return result;
    }
}
