/*
 * Holds a single int, set through the Builder's constructor and read back with getGroupIndex.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * The DUKPT group whose KSN is read.
 */
public class GetKsnCommandData extends CommandData {

    private final int groupIndex;

    private GetKsnCommandData(Builder builder) {
        this.groupIndex = builder.groupIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    @Override
    public String toString() {
        // For group 3 this prints "groupIndex: 3".
        return "groupIndex: " + groupIndex;
    }

    public static class Builder {
        private final int groupIndex;

        /**
         * No range check: any int is accepted, negative ones included.
         */
        public Builder(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public GetKsnCommandData build() {
            return new GetKsnCommandData(this);
        }
    }
}
