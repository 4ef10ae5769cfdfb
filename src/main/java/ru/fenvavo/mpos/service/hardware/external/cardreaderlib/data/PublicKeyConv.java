/*
 * Public key record of a payment system: application id, key index, key, exponent and checksum,
 * all kept as Strings. It can be created with all five values, or with four, which leaves the
 * checksum null. Fluent setters mutate fields in place and return this. equals() and hashCode()
 * both use all five fields, so two records with equal strings count as the same key.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.Objects;

/**
 * Информация об открытом ключе платежной системы
 */
public class PublicKeyConv {

    private static final long serialVersionUID = 9014727989033375223L;

    private String applicationId;
    private String index;
    private String key;
    private String exponent;
    private String checkSum;

    public PublicKeyConv(String applicationId, String index, String key, String exponent, String checkSum) {
        this.applicationId = applicationId;
        this.index = index;
        this.key = key;
        this.exponent = exponent;
        this.checkSum = checkSum;
    }

    /**
     * Delegates to the five-argument constructor with a null checksum. Null takes part in equals()
     * and hashCode() like any other value.
     */
    public PublicKeyConv(String applicationId, String index, String key, String exponent) {
        this(applicationId, index, key, exponent, null);
    }

    /**
     * Each fluent setter changes this object and returns it rather than a copy. Changing a field
     * after the object is placed in a hash-based collection changes its hash code, and the
     * collection can then fail to find it.
     */
    public PublicKeyConv applicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public PublicKeyConv keyIndex(String index) {
        this.index = index;
        return this;
    }

    public PublicKeyConv key(String key) {
        this.key = key;
        return this;
    }

    public PublicKeyConv keyExponent(String exponent) {
        this.exponent = exponent;
        return this;
    }

    public PublicKeyConv checkSum(String checkSum) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance is never equal to a plain PublicKeyConv,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        PublicKeyConv that = (PublicKeyConv) o;
        return Objects.equals(applicationId, that.applicationId) &&
                Objects.equals(index, that.index) &&
                Objects.equals(key, that.key) &&
                Objects.equals(exponent, that.exponent) &&
                Objects.equals(checkSum, that.checkSum);
    }

    @Override
    public int hashCode() {
        // A multiply-by-31 fold over the same five fields as equals(), where a null field adds 0.
        // If all fields are null the result is 0. If only the applicationId is set, for example to
        // "A" (hash 65), it is multiplied by 31 four times: 65 * 923521 = 60028865.
        int result = applicationId != null ? applicationId.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (exponent != null ? exponent.hashCode() : 0);
        result = 31 * result + (checkSum != null ? checkSum.hashCode() : 0);
        return result;
    }
}
