package ru.fenvavo.cardreaderlib.data;

import java.io.Serializable;

/**
 * Данные публичного ключа.
 */
public class PublicKey implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 9014727989033375223L;
    /**
     * AID карты, на который применяется публичный ключ
     */
    private String applicationId;
    /**
     * Индекс публичного ключа в пределах AID карты
     */
    private String index;
    /**
     * Модуль публичного ключа
     */
    private String key;
    /**
     * Показатель степени публичного ключа
     */
    private String exponent;
    /**
     * Контрольная сумма публичного ключа
     */
    private String checkSum;

    /**
     * Конструктор объекта ключа.
     *
     * @param applicationId Приложение карты
     * @param index         Индекс ключа
     * @param key           Публичный ключ
     * @param exponent      Показатель степени ключа
     * @param checkSum      Чек сумма
     */
    public PublicKey(String applicationId, String index, String key, String exponent, String checkSum) {
        this.applicationId = applicationId;
        this.index = index;
        this.key = key;
        this.exponent = exponent;
        this.checkSum = checkSum;
    }

    /**
     * Конструктор объекта ключа.
     *
     * @param applicationId Приложение карты
     * @param index         Индекс ключа
     * @param key           Публичный ключ
     * @param exponent      Показатель степени ключа
     */
    public PublicKey(String applicationId, String index, String key, String exponent) {
        // This form leaves checkSum null. equals and hashCode treat null as a value of its own, so
        // this key differs from the same key with a checksum.
        this(applicationId, index, key, exponent, null);
    }

    /**
     * Fluent setters change this instance and return it, not a copy. A key already stored in a
     * hash set or used as a map key gets a new hash after any of these calls and can no longer be
     * found there.
     */
    public PublicKey applicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    /**
     * Sets the field read back by getIndex.
     */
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

    /**
     * Идентификатор приложения (AID).
     *
     * @return Идентификатор приложения (AID).
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * Индекс ключа.
     *
     * @return Индекс ключа.
     */
    public String getIndex() {
        return index;
    }

    /**
     * Публичный ключ.
     *
     * @return Публичный ключ.
     */
    public String getKey() {
        return key;
    }

    /**
     * Показатель степени ключа.
     *
     * @return Показатель степени ключа.
     */
    public String getExponent() {
        return exponent;
    }

    /**
     * Контрольная сумма публичного ключа.
     *
     * @return Контрольная сумма публичного ключа.
     */
    public String getCheckSum() {
        return checkSum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a PublicKey, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        PublicKey publicKey = (PublicKey) o;

        if (applicationId != null ? !applicationId.equals(publicKey.applicationId) : publicKey.applicationId != null)
            return false;
        if (index != null ? !index.equals(publicKey.index) : publicKey.index != null) return false;
        if (key != null ? !key.equals(publicKey.key) : publicKey.key != null) return false;
        if (exponent != null ? !exponent.equals(publicKey.exponent) : publicKey.exponent != null) return false;
        return checkSum != null ? checkSum.equals(publicKey.checkSum) : publicKey.checkSum == null;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, with nulls counting as 0, so equal keys always hash
        // alike. Keep the two methods in step when adding a field.
        int result = applicationId != null ? applicationId.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (exponent != null ? exponent.hashCode() : 0);
        result = 31 * result + (checkSum != null ? checkSum.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PublicKey{" +
                "applicationId='" + applicationId + '\'' +
                ", index='" + index + '\'' +
                ", key='" + key + '\'' +
                ", exponent='" + exponent + '\'' +
                ", checkSum='" + checkSum + '\'' +
                '}';
    }
}
