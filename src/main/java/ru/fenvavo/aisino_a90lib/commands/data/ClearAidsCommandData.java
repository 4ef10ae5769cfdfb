/*
 * Data for clearing AIDs, with no parameters; the private constructor leaves Builder.build() as
 * the only way to make one.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Clearing the AIDs takes no parameters.
 */
public class ClearAidsCommandData extends CommandData {


    private ClearAidsCommandData(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        public ClearAidsCommandData build() {
            return new ClearAidsCommandData(this);
        }
    }
}
