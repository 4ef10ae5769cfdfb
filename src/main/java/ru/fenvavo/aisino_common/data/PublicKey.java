/*
 * Mutable, serializable record of a public key: application id, index, key, exponent and an
 * optional checksum. Fluent setters change the same instance and return it for chaining. The
 * checksum is checked by joining the first four fields into one string, hashing it with
 * HashUtils.generateSha1CheckSumFromHexString and comparing the result with checkSum, ignoring
 * case. checkDataConsistency combines that comparison with null and length limits. equals and
 * hashCode both use all five fields.
 */
package ru.fenvavo.aisino_common.data;

import java.io.Serializable;

import ru.fenvavo.aisino_common.utils.hash.HashUtils;

/**
 * Класс хранит данные публичного ключа
 */
public class PublicKey implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class stays
     * compatible; changing it makes previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 9014727989033375223L;

    private String applicationId;
    private String index;
    private String key;
    private String exponent;
    private String checkSum;

    public PublicKey(String applicationId, String index, String key, String exponent, String checkSum) {
        this.applicationId = applicationId;
        this.index = index;
        this.key = key;
        this.exponent = exponent;
        this.checkSum = checkSum;
    }

    /**
     * Leaves checkSum null, so verifyCheckSum and checkDataConsistency return false until a
     * checksum is set, for example with checkSum(generateCheckSum()).
     */
    public PublicKey(String applicationId, String index, String key, String exponent) {
        this(applicationId, index, key, exponent, null);
    }

    public PublicKey applicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public PublicKey keyIndex(String index) {
        this.index = index;
        return this;
    }

    public PublicKey key(String key) {
        this.key = key;
        return this;
    }

    public PublicKey keyExponent(String exponent) {
        this.exponent = exponent;
        return this;
    }

    public PublicKey checkSum(String checkSum) {
        this.checkSum = checkSum;
        return this;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getExponent() {
        return exponent;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String generateCheckSum() {
        return HashUtils.generateSha1CheckSumFromHexString(generatePublicKeyHashData());
    }

    /**
     * A null checksum gives false; otherwise the comparison ignores case, so "ab12" matches
     * "AB12".
     */
    public boolean verifyCheckSum() {
        return (checkSum != null && checkSum.equalsIgnoreCase(generateCheckSum()));
    }

    public String generatePublicKeyHashData() {
        // Plain concatenation with no separators, and a null field contributes the text "null".
        // For example, applicationId "AB", index "01", key "CD" and exponent "03" give "AB01CD03".
        return applicationId + index + key + exponent;
    }

    /**
     * Limits are string lengths: key up to 496 characters, applicationId up to 10, exponent up to
     * 6 and checkSum up to 40. The length test lets a null checkSum through, but verifyCheckSum
     * then returns false, so a key without a checksum is never consistent.
     */
    public boolean checkDataConsistency() {
        return index != null &&
                key != null && key.length() <= 496 &&
                applicationId != null && applicationId.length() <= 10 &&
                exponent != null && exponent.length() <= 6 &&
                ((checkSum == null || checkSum.length() <= 40) && verifyCheckSum());
    }

    /**
     * Includes checkSum, so two keys with the same data are unequal if only one of them has a
     * checksum or the checksums differ in case.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        PublicKey that = (PublicKey) obj;

        if (applicationId != null ? !applicationId.equals(that.applicationId) : that.applicationId != null)
            return false;
        if (index != null ? !index.equals(that.index) : that.index != null) return false;
        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (exponent != null ? !exponent.equals(that.exponent) : that.exponent != null) return false;
        return checkSum != null ? checkSum.equals(that.checkSum) : that.checkSum == null;
    }

    /**
     * Combines the same five fields as equals. Because the setters change those fields, modifying
     * a key stored in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        int result = applicationId != null ? applicationId.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (exponent != null ? exponent.hashCode() : 0);
        result = 31 * result + (checkSum != null ? checkSum.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including the full key and the checksum.
        return String.format("ApplicationId: %s Index: %s Key: %s Exponent: %s CheckSum: %s",
                applicationId, index, key, exponent, checkSum);
    }
}
