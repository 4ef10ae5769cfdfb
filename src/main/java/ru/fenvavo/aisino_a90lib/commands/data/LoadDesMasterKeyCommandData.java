/*
 * Holds the parameters for writing a DES master key and can only be created through its nested
 * Builder. The builder's constructor takes the key value, key index, DES mode and master key
 * index, and pinpad() optionally sets the target flag. All fields are final, and
 * WriteDesMasterKeyCommand reads them through the getters.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class LoadDesMasterKeyCommandData extends CommandData {

    private final int keyIndex;
    private final int desMode;
    private final String keyValue;
    private final boolean pinpad;
    private final int masterKeyIndex;

    private LoadDesMasterKeyCommandData(Builder builder) {
        this.keyIndex = builder.keyIndex;
        this.desMode = builder.desMode;
        this.keyValue = builder.keyValue;
        this.pinpad = builder.pinpad;
        this.masterKeyIndex = builder.masterKeyIndex;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public int getDesMode() {
        return desMode;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
    }

    @Override
    public String toString() {
        // Prints only the key value; the indexes, mode and pinpad flag are not shown.
        return String.format("Master key: %s", keyValue);
    }

    public static class Builder {

        private final String keyValue;
        private final int keyIndex;
        private final int desMode;
        private final int masterKeyIndex;
        /**
         * Not set by the constructor, so it stays false unless pinpad(true) is called before
         * build().
         */
        private boolean pinpad;

        /**
         * The argument order is value, key index, DES mode, master key index. The session key
         * builder differs: there the master key index comes before the DES mode.
         */
        public Builder(String masterKeyValue, int keyIndex, int desMode, int masterKeyIndex) {
            this.keyIndex = keyIndex;
            this.desMode = desMode;
            this.keyValue = masterKeyValue;
            this.masterKeyIndex = masterKeyIndex;
        }

        public Builder pinpad(boolean pinpadFlag) {
            this.pinpad = pinpadFlag;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current fields, so one builder can
         * produce several objects.
         */
        public LoadDesMasterKeyCommandData build() {
            return new LoadDesMasterKeyCommandData(this);
        }
    }
}
