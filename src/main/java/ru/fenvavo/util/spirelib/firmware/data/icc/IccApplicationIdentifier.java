/*
 * Immutable pair read by IccApplicationInstruction, which joins rid and index and upper-cases the
 * result into an AID line; it is built only through the nested Builder.
 */
package ru.fenvavo.util.spirelib.firmware.data.icc;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * One contact (ICC) application: RID and the proprietary extension (index) of its AID.
 */
public class IccApplicationIdentifier extends BaseDto {
    private final String rid;
    /**
     * May be null: IccApplicationInstruction then writes the RID alone, whereas a null or empty
     * rid skips the entry but still uses up its position number.
     */
    private final String index;

    private IccApplicationIdentifier(Builder builder) {
        rid = builder.rid;
        index = builder.index;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }

    public static class Builder {
        private String rid;
        private String index;

        public Builder rid(String rid) {
            this.rid = rid;
            return this;
        }

        public Builder index(String index) {
            this.index = index;
            return this;
        }

        public IccApplicationIdentifier build() {
            return new IccApplicationIdentifier(this);
        }
    }
}
