/*
 * Carries the CA key list to CakeysInstruction, which writes one section per usable key.
 */
package ru.fenvavo.util.spirelib.firmware.data.cakeys;

import java.util.List;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * The keys of the CA keys configuration file, in file order.
 */
public class CakeysDto extends BaseDto {
    private final List<PublicKey> keys;

    private CakeysDto(Builder builder) {
        // The list is kept as the same reference the builder holds, not copied, so later changes
        // to it show in every DTO built from it.
        keys = builder.keys;
    }

    public List<PublicKey> getKeys() {
        return keys;
    }

    public static class Builder {
        private List<PublicKey> keys;

        public Builder keys(List<PublicKey> keys) {
            this.keys = keys;
            return this;
        }

        public CakeysDto build() {
            return new CakeysDto(this);
        }
    }
}
