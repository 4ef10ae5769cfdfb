/*
 * Carries the ordered contact applications to IccApplicationInstruction, whose section numbers
 * follow each entry's position in this list.
 */
package ru.fenvavo.util.spirelib.firmware.data.icc;

import java.util.List;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * The applications of the ICC application configuration file, in file order.
 */
public class IccApplicationDto extends BaseDto {
    private final List<IccApplicationIdentifier> list;

    private IccApplicationDto(Builder builder) {
        // Keeps the builder's list reference as is, so null is allowed and later edits to the list
        // show through.
        list = builder.list;
    }

    public List<IccApplicationIdentifier> getList() {
        return list;
    }

    public static class Builder {
        private List<IccApplicationIdentifier> list;

        public Builder list(List<IccApplicationIdentifier> list) {
            this.list = list;
            return this;
        }

        public IccApplicationDto build() {
            return new IccApplicationDto(this);
        }
    }
}
