/*
 * Holds reader settings: whether a PIN pad is used, the dictionary, allowed PIN lengths, a PIN pad
 * connection timeout and whether the magnetic stripe is disabled. The constructor is private, so
 * instances come only from Builder.build, which copies the builder's current values once.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;

public class Configuration {

    private final boolean pinpad;
    private final DictionaryAisino dictionaryAisino;
    /**
     * Stored by reference from the builder. The getter returns the same array, so writes to it
     * change this configuration.
     */
    private final byte[] pinLengthsArray;
    private final Integer pinpadConnectionTimeout;
    private final boolean magneticStripeDisabled;

    private Configuration(Builder builder) {
        this.pinpad = builder.pinpad;
        this.dictionaryAisino = builder.dictionaryAisino;
        this.pinLengthsArray = builder.pinLengthsArray;
        this.pinpadConnectionTimeout = builder.pinpadConnectionTimeout;
        this.magneticStripeDisabled = builder.magneticStripeDisabled;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public Integer getPinpadConnectionTimeout() {
        return pinpadConnectionTimeout;
    }

    public DictionaryAisino getDictionaryAisino() {
        return dictionaryAisino;
    }

    public byte[] getPinLengthsArray() {
        return pinLengthsArray;
    }

    public boolean isMagneticStripeDisabled() {
        return this.magneticStripeDisabled;
    }

    public static class Builder {
        private boolean pinpad;
        private DictionaryAisino dictionaryAisino;
        /**
         * PIN lengths default to 4 and 6 when pinLengthsArray is never called. The two booleans
         * default to false, and the timeout and dictionary to null.
         */
        private byte[] pinLengthsArray = {4, 6};
        private Integer pinpadConnectionTimeout;
        private boolean magneticStripeDisabled;

        public Builder pinLengthsArray(byte[] pinLengthsArray) {
            this.pinLengthsArray = pinLengthsArray;
            return this;
        }

        public Builder pinpad(boolean pinpad) {
            this.pinpad = pinpad;
            return this;
        }

        public Builder pinpadConnectionTimeout(Integer pinpadConnectionTimeout) {
            this.pinpadConnectionTimeout = pinpadConnectionTimeout;
            return this;
        }

        public Builder dictionary(DictionaryAisino dictionaryAisino) {
            this.dictionaryAisino = dictionaryAisino;
            return this;
        }

        public Builder magneticStripeDisabled(boolean magneticStripeDisabled) {
            this.magneticStripeDisabled = magneticStripeDisabled;
            return this;
        }

        /**
         * Each call builds a new Configuration from the current values, so one builder can be
         * reused, though the built instances share the same PIN length array.
         */
        public Configuration build() {
            return new Configuration(this);
        }
    }
}
