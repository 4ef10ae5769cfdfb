/*
 * Immutable holder built through a fluent Builder whose four setters are all optional and may be
 * called in any order, and any value left unset stays null. The builder can be reused, because
 * build copies its current fields into a new container.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Encrypted working key and MAC of an operation, and the pair for its automatic reversal.
 */
public class EncryptedHashesContainer {
    private final String ewk;
    private final String mac;
    /**
     * Kept apart from ewk and mac, so the reversal pair can be absent while the main pair is set.
     */
    private final String autoReversalEwk;
    private final String autoReversalMac;

    private EncryptedHashesContainer(Builder builder) {
        this.ewk = builder.ewk;
        this.mac = builder.mac;
        this.autoReversalEwk = builder.autoReversalEwk;
        this.autoReversalMac = builder.autoReversalMac;
    }

    public String getEwk() {
        return ewk;
    }

    public String getMac() {
        return mac;
    }

    public String getAutoReversalEwk() {
        return autoReversalEwk;
    }

    public String getAutoReversalMac() {
        return autoReversalMac;
    }

    @Override
    public String toString() {
        // Shows only whether each value is present, as true or false, and never the value itself,
        // so logging the container reveals no key or MAC.
        return "EncryptedHashesContainer{ewk=" + (ewk != null) + ", mac=" + (mac != null)
                + ", autoReversalEwk=" + (autoReversalEwk != null) + ", autoReversalMac=" + (autoReversalMac != null) + '}';
    }

    public static class Builder {
        private String ewk;
        private String mac;
        private String autoReversalEwk;
        private String autoReversalMac;

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder autoReversalEwk(String autoReversalEwk) {
            this.autoReversalEwk = autoReversalEwk;
            return this;
        }

        public Builder autoReversalMac(String autoReversalMac) {
            this.autoReversalMac = autoReversalMac;
            return this;
        }

        public EncryptedHashesContainer build() {
            return new EncryptedHashesContainer(this);
        }
    }
}
