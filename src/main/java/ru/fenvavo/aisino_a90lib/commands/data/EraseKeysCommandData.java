/*
 * Data for erasing keys, with no parameters; the private constructor makes Builder.build() the
 * only way to get an instance.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Erasing the keys takes no parameters.
 */
public class EraseKeysCommandData extends CommandData {


    private EraseKeysCommandData(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        public EraseKeysCommandData build() {
            return new EraseKeysCommandData(this);
        }
    }
}
