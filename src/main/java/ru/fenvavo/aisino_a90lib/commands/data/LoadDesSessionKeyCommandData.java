/*
 * Holds the parameters for writing a DES session key: the key value, its index, the master key
 * index it sits under, the DES mode and the pinpad flag. Instances come only from the nested
 * Builder and cannot change afterwards. WriteDesSessionKeyCommand reads them to choose between the
 * PED and the pinpad.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class LoadDesSessionKeyCommandData extends CommandData {

    private final int keyIndex;
    private final String keyValue;
    private final int desMode;
    private final int masterKeyIndex;
    private final boolean pinpad;

    private LoadDesSessionKeyCommandData(Builder builder) {
        this.keyIndex = builder.keyIndex;
        this.keyValue = builder.keyValue;
        this.desMode = builder.desMode;
        this.masterKeyIndex = builder.masterKeyIndex;
        this.pinpad = builder.pinpad;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public int getMasterKeyIndex() {
        return masterKeyIndex;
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

    @Override
    public String toString() {
        // Masks the session key as ***, so the key value never appears in this string, while the
        // indexes, mode and flag are printed.
        return "LoadDesSessionKeyCommandData{" +
                "sessionKey='***'" +
                ", sessionKeyIndex=" + keyIndex +
                ", masterKeyIndex=" + masterKeyIndex +
                ", desMode=" + desMode +
                ", pinpad=" + pinpad +
                '}';
    }

    public static class Builder {

        private final String keyValue;
        private final int keyIndex;
        private final int desMode;
        private final int masterKeyIndex;
        /**
         * Stays false unless pinpad(true) is called before build().
         */
        private boolean pinpad;

        /**
         * The order is value, session key index, master key index, DES mode; for example new
         * Builder(key, 2, 1, 3) stores keyIndex 2, masterKeyIndex 1 and desMode 3.
         */
        public Builder(String sessionKeyValue, int sessionKeyIndex, int masterKeyIndex, int desMode) {
            this.keyIndex = sessionKeyIndex;
            this.desMode = desMode;
            this.keyValue = sessionKeyValue;
            this.masterKeyIndex = masterKeyIndex;
        }

        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        /**
         * Each call returns a new instance built from the builder's current fields.
         */
        public LoadDesSessionKeyCommandData build() {
            return new LoadDesSessionKeyCommandData(this);
        }
    }

}
