/*
 * Data for clearing public keys, with no parameters and created only through Builder.build(); its
 * toString is CommandData's, printing the simple class name.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Clearing the public keys takes no parameters.
 */
public class ClearPublicKeysCommandData extends CommandData {


    private ClearPublicKeysCommandData(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        public ClearPublicKeysCommandData build() {
            return new ClearPublicKeysCommandData(this);
        }
    }
}
