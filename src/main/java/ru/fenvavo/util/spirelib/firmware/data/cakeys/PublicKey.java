/*
 * Immutable value for one CA key, read by CakeysInstruction, which upper-cases the hex strings
 * before writing them; the private constructor copies each field from the Builder once.
 */
package ru.fenvavo.util.spirelib.firmware.data.cakeys;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * One certification authority public key: RID, key index, modulus, exponent and checksum, all hex
 * except the exponent. Created only through Builder.
 */
public class PublicKey extends BaseDto {
    private final String rid;
    private final String index;
    private final String key;
    private final int exponent;
    private final String checkSum;

    private PublicKey(Builder builder) {
        rid = builder.rid;
        index = builder.index;
        key = builder.key;
        exponent = builder.exponent;
        checkSum = builder.checkSum;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public int getExponent() {
        return exponent;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public static class Builder {
        private String rid;
        private String index;
        private String key;
        /**
         * Defaults to 3 when exponent() is never called, and CakeysInstruction writes that as
         * Exponent=03; 65537 must be set explicitly and becomes 010001.
         */
        private int exponent = 3;
        private String checkSum;

        public Builder rid(String rid) {
            this.rid = rid;
            return this;
        }

        public Builder index(String index) {
            this.index = index;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder exponent(int exponent) {
            this.exponent = exponent;
            return this;
        }

        /**
         * Optional: leaving it null drops only the Checksum line from the key's section, while a
         * null rid, index or key makes CakeysInstruction skip the whole key.
         */
        public Builder checkSum(String checkSum) {
            this.checkSum = checkSum;
            return this;
        }

        public PublicKey build() {
            return new PublicKey(this);
        }
    }
}
