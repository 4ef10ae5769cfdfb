/*
 * Wraps the PublicKey that LoadPublicKeyCommand passes to addPublicKey. Because the constructor is
 * private, an instance can only come from Builder.build().
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.PublicKey;

/**
 * The CAPK to add to the kernels.
 */
public class LoadPublicKeyCommandData extends CommandData {

    private final PublicKey publicKey;

    private LoadPublicKeyCommandData(Builder builder) {
        this.publicKey = builder.publicKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public String toString() {
        // The text comes from PublicKey's toString, or is "publicKey: null" when no key was given.
        return "publicKey: " + publicKey;
    }

    public static class Builder {
        private final PublicKey publicKey;

        public Builder(PublicKey publicKey) {
            this.publicKey = publicKey;
        }

        public LoadPublicKeyCommandData build() {
            return new LoadPublicKeyCommandData(this);
        }
    }
}
