/*
 * Holds the parameters for writing a key: group index, encryption type, hex key text and key check
 * settings. The only way to create it is through Builder, and its private constructor derives the
 * key length in bytes from the hex string.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_a90lib.enums.DukptPinKeyEncryptType;
import ru.fenvavo.aisino_a90lib.enums.KcvCheckMode;

public class WriteTikCommandData extends CommandData {

    private final int groupIndex;
    private final int keyLength;
    private final DukptPinKeyEncryptType encryptType;
    private final String key;
    private final String kcvCheckBuf;
    private final KcvCheckMode kcvCheckMode;

    private WriteTikCommandData(Builder builder) {
        this.groupIndex = builder.groupIndex;
        this.encryptType = builder.encryptType;
        this.key = builder.key;
        this.kcvCheckBuf = builder.kcvCheckBuf;
        this.kcvCheckMode = builder.kcvCheckMode;
        // Each byte takes two hex characters, so a 32-character key gives 16. Integer division
        // drops a trailing odd character, so 33 characters also give 16. A null key throws
        // NullPointerException when build() runs.
        keyLength = key.length() / 2;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public DukptPinKeyEncryptType getEncryptType() {
        return encryptType;
    }

    public String getKey() {
        return key;
    }

    public KcvCheckMode getKcvCheckMode() {
        return kcvCheckMode;
    }

    public String getKcvCheckBuf() {
        return kcvCheckBuf;
    }

    @Override
    public String toString() {
        // Prints only the key length and the encryption type name, so the key and the check value
        // are kept out of logs. A null encryptType prints as "null".
        return String.format("KeyLength: %s EncryptionType: %s", keyLength, encryptType == null ? "null" : encryptType.name());
    }

    /**
     * All five values are required constructor arguments and there are no setters. Each build()
     * call creates a new command object from the same values.
     */
    public static class Builder {
        private int groupIndex;
        private DukptPinKeyEncryptType encryptType;
        private String key;
        private String kcvCheckBuf;
        private KcvCheckMode kcvCheckMode;

        /**
         * @param groupIndex   порядковый номер ключа
         * @param encryptType  тип шифрования
         * @param key          ключ для записи в HEX формате
         * @param kcvCheckMode режим проверки контрольного кода ключа (см. {@link KcvCheckMode})
         * @param kcvCheckBuf  значение контрольного кода
         */
        public Builder(int groupIndex, DukptPinKeyEncryptType encryptType, String key,
                KcvCheckMode kcvCheckMode, String kcvCheckBuf) {
            this.groupIndex = groupIndex;
            this.encryptType = encryptType;
            this.key = key;
            this.kcvCheckBuf = kcvCheckBuf;
            this.kcvCheckMode = kcvCheckMode;
        }

        public WriteTikCommandData build() {
            return new WriteTikCommandData(this);
        }
    }
}
