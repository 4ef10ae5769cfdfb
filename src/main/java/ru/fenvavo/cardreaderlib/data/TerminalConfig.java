package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;

/**
 * Утилитный класс данных для хранения базовой информации терминала, используется для инициализации SDK.
 */
public class TerminalConfig {

    private final boolean magneticStripeDisabled;

    /**
     * The builder's array is stored by reference, not copied, and the getter returns that same
     * array. Changing its elements after build changes this configuration.
     */
    private final byte[] pinLengthsArray;

    private final DictionaryReaders dictionary;

    private final boolean pinpad;

    /**
     * Null unless the builder sets it. Unboxing it without a check throws NullPointerException.
     */
    private final Integer pinpadConnectionTimeout;

    private final boolean customOdcvmLimitSupport;

    private TerminalConfig(Builder builder) {
        this.magneticStripeDisabled = builder.magneticStripeDisabled;
        this.pinLengthsArray = builder.pinLengthsArray;
        this.dictionary = builder.dictionary;
        this.pinpad = builder.pinpad;
        this.pinpadConnectionTimeout = builder.pinpadConnectionTimeout;
        this.customOdcvmLimitSupport = builder.customOdcvmLimitSupport;
    }

    /**
     * Используется ли режим pinpad
     */
    public boolean isPinpad() {
        return pinpad;
    }

    /**
     * Время подключения к устройству в режиме pinpad.
     * @return Время подключения к устройству (по умолчанию null).
     */
    public Integer getPinpadConnectionTimeout() {
        return pinpadConnectionTimeout;
    }

    /**
     * Справочник считывателей карт, поддерживаемый SDK.
     *
     * @return Справочник считывателей карт, поддерживаемый SDK.
     */
    public DictionaryReaders getDictionary() {
        return dictionary;
    }

    /**
     * Допустимые значения длины PIN-кода.
     *
     * @return Допустимые значения длины PIN-кода (по умолчанию {4,6}).
     */
    public byte[] getPinLengthsArray() {
        return pinLengthsArray;
    }


    /**
     * Флаг запрета чтения карты по магнитной полосе.
     *
     * @return Флаг запрета чтения карты по магнитной полосе (по умолчанию false).
     */
    public boolean isMagneticStripeDisabled() {
        return magneticStripeDisabled;
    }

    /**
     * Поддержка пользовательского лимита ODCVM.
     *
     * @return {@code true}, если поддерживается пользовательский лимит ODCVM.
     */
    public boolean isCustomOdcvmLimitSupport() {
        return customOdcvmLimitSupport;
    }


    public static class Builder {

        /**
         * Unset flags default to false: magnetic stripe reading allowed, pinpad mode off, custom
         * ODCVM limit off.
         */
        private boolean magneticStripeDisabled;

        /**
         * Default allowed PIN lengths are 4 and 6 digits. Passing null or an empty array replaces
         * them, and build does not check this.
         */
        private byte[] pinLengthsArray = {4, 6};

        private Integer pinpadConnectionTimeout = null;

        /**
         * The dictionary is the only value required at construction. It is not checked for null.
         */
        private final DictionaryReaders dictionary;

        private boolean pinpad;
        private boolean customOdcvmLimitSupport;

        public Builder(DictionaryReaders dictionary) {
            this.dictionary = dictionary;
        }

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


        public Builder magneticStripeDisabled(boolean magneticStripeDisabled) {
            this.magneticStripeDisabled = magneticStripeDisabled;
            return this;
        }

        public Builder customOdcvmLimitSupport(boolean customOdcvmLimitSupport) {
            this.customOdcvmLimitSupport = customOdcvmLimitSupport;
            return this;
        }

        public TerminalConfig build() {
            return new TerminalConfig(this);
        }
    }
}
