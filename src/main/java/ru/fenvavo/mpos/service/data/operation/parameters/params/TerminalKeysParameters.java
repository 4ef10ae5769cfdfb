/*
 * Carries a set of terminal keys as four TerminalKey values and five String values, all fixed once
 * the object exists. Instances come only from the nested Builder: its chained setters fill mutable
 * fields, and build() hands the builder to the private constructor, which copies every field. Any
 * value the caller never set stays null, so every getter can return null. Because build() copies,
 * one Builder can produce several objects, and setting a field after build() leaves objects
 * already built unchanged.
 */
package ru.fenvavo.mpos.service.data.operation.parameters.params;

import ru.fenvavo.mpos.service.data.dynamic.objects.TerminalKey;

public class TerminalKeysParameters {

    private final TerminalKey dataKey;
    private final TerminalKey macKey;
    private final TerminalKey pinKey;
    private final TerminalKey masterPinKey;
    private final String pinKeyKcvOld;
    private final String pinKeyOld;
    private final String macGenerationKeyOld;
    private final String dataEncryptionKeyOld;
    private final String dataEncryptionOneTimeKey;

    /**
     * Private so the Builder is the only way in; each builder field is read once here, so the
     * finished object no longer depends on the builder.
     */
    private TerminalKeysParameters(Builder builder) {
        dataKey = builder.dataKey;
        macKey = builder.macKey;
        pinKey = builder.pinKey;
        masterPinKey = builder.masterPinKey;
        pinKeyKcvOld = builder.pinKeyKcvOld;
        pinKeyOld = builder.pinKeyOld;
        macGenerationKeyOld = builder.macGenerationKeyOld;
        dataEncryptionKeyOld = builder.dataEncryptionKeyOld;
        dataEncryptionOneTimeKey = builder.dataEncryptionOneTimeKey;
    }

    public TerminalKey getDataKey() {
        return dataKey;
    }

    public TerminalKey getMacKey() {
        return macKey;
    }

    public TerminalKey getPinKey() {
        return pinKey;
    }

    public TerminalKey getMasterPinKey() {
        return masterPinKey;
    }

    public String getPinKeyKcvOld() {
        return pinKeyKcvOld;
    }

    public String getPinKeyOld() {
        return pinKeyOld;
    }

    public String getMacGenerationKeyOld() {
        return macGenerationKeyOld;
    }

    public String getDataEncryptionKeyOld() {
        return dataEncryptionKeyOld;
    }

    public String getDataEncryptionOneTimeKey() {
        return dataEncryptionOneTimeKey;
    }

    /**
     * No field is required and build() does no checks, so new Builder().build() yields an object
     * whose nine getters all return null.
     */
    public static class Builder {
        private TerminalKey dataKey;
        private TerminalKey macKey;
        private TerminalKey pinKey;
        private TerminalKey masterPinKey;
        private String pinKeyKcvOld;
        private String pinKeyOld;
        private String macGenerationKeyOld;
        private String dataEncryptionKeyOld;
        private String dataEncryptionOneTimeKey;

        /**
         * Every setter stores its argument, null included, and returns this so calls chain;
         * calling the same setter twice keeps the last value.
         */
        public Builder dataKey(TerminalKey dataKey) {
            this.dataKey = dataKey;
            return this;
        }

        public Builder macKey(TerminalKey macKey) {
            this.macKey = macKey;
            return this;
        }

        public Builder pinKey(TerminalKey pinKey) {
            this.pinKey = pinKey;
            return this;
        }

        public Builder masterPinKey(TerminalKey masterPinKey) {
            this.masterPinKey = masterPinKey;
            return this;
        }

        public Builder pinKeyKcvOld(String pinKeyKcvOld) {
            this.pinKeyKcvOld = pinKeyKcvOld;
            return this;
        }

        public Builder pinKeyOld(String pinKeyOld) {
            this.pinKeyOld = pinKeyOld;
            return this;
        }

        public Builder macGenerationKeyOld(String macGenerationKeyOld) {
            this.macGenerationKeyOld = macGenerationKeyOld;
            return this;
        }

        public Builder dataEncryptionKeyOld(String dataEncryptionKeyOld) {
            this.dataEncryptionKeyOld = dataEncryptionKeyOld;
            return this;
        }

        public Builder dataEncryptionOneTimeKey(String dataEncryptionOneTimeKey) {
            this.dataEncryptionOneTimeKey = dataEncryptionOneTimeKey;
            return this;
        }

        /**
         * May be called repeatedly; each call returns a new object holding the builder's values at
         * that moment.
         */
        public TerminalKeysParameters build() {
            return new TerminalKeysParameters(this);
        }
    }
}
