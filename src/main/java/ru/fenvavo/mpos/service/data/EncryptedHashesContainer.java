/*
 * Immutable holder of four strings that is filled only through its Builder. Each setter stores one
 * value and returns the builder for chaining, and build copies the current values into a new
 * container. Values never set stay null.
 */
package ru.fenvavo.mpos.service.data;

import java.io.Serializable;

/**
 * MAC and encrypted working key (EWK) of an operation, and those prepared for its automatic
 * reversal.
 */
public class EncryptedHashesContainer implements Serializable {
    private final String mac;
    private final String ewk;
    private final String autoReversalMac;
    private final String autoReversalEwk;

    /**
     * Private, so the Builder is the only way to create an instance.
     */
    private EncryptedHashesContainer(Builder builder) {
        this.mac = builder.mac;
        this.ewk = builder.ewk;
        this.autoReversalMac = builder.autoReversalMac;
        this.autoReversalEwk = builder.autoReversalEwk;
    }

    public String getMac() {
        return mac;
    }

    public String getEwk() {
        return ewk;
    }

    public String getAutoReversalMac() {
        return autoReversalMac;
    }

    public String getAutoReversalEwk() {
        return autoReversalEwk;
    }

    public static class Builder {
        private String mac;
        private String ewk;
        private String autoReversalMac;
        private String autoReversalEwk;

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder autoReversalMac(String autoReversalMac) {
            this.autoReversalMac = autoReversalMac;
            return this;
        }

        public Builder autoReversalEwk(String autoReversalEwk) {
            this.autoReversalEwk = autoReversalEwk;
            return this;
        }

        /**
         * The container copies the fields at this moment, so the builder can be changed and built
         * again without affecting containers already made.
         */
        public EncryptedHashesContainer build() {
            return new EncryptedHashesContainer(this);
        }
    }
}
