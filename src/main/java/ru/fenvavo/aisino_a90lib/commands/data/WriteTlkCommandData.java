/*
 * Holds the parameters for writing a key: key index, hex key value, master key index and pinpad
 * flag. It is created only through Builder, and the key length in bytes is derived from the hex
 * string.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class WriteTlkCommandData extends CommandData {

    private final int keyIndex;
    private final String keyValue;
    private final int keyLength;
    private final int masterKeyIndex;
    private final boolean pinpad;

    private WriteTlkCommandData(Builder builder) {
        // builder.index is an Integer that is unboxed here, so a null index throws
        // NullPointerException in build().
        this.keyIndex = builder.index;
        this.keyValue = builder.key;
        // Two hex characters per byte, so "0011223344556677" (16 characters) gives 8. A null key
        // throws here.
        this.keyLength = keyValue.length() / 2;
        this.pinpad = builder.pinpad;
        this.masterKeyIndex = builder.masterKeyIndex;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    @Override
    public String toString() {
        // Only the length is logged, never the key value.
        return String.format("KeyLength: %s", keyLength);
    }

    public static class Builder {
        /**
         * Defaults to false unless pinpad(true) is called before build().
         */
        private boolean pinpad;
        private final Integer index;
        private final String key;
        private final int masterKeyIndex;

        public Builder(Integer index, String key, int masterKeyIndex) {
            this.index = index;
            this.key = key;
            this.masterKeyIndex = masterKeyIndex;
        }

        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public WriteTlkCommandData build() {
            return new WriteTlkCommandData(this);
        }
    }

}
