/*
 * Wraps the ordered list of contactless applications as one file's data, built through the nested
 * Builder.
 */
package ru.fenvavo.util.spirelib.firmware.data.contactless;

import java.util.List;

import ru.fenvavo.util.spirelib.firmware.data.BaseDto;

/**
 * All contactless applications of the contactless configuration file, in file order.
 */
public class ContactLessArrayDto extends BaseDto {
    private final List<ContactLessDto> array;

    private ContactLessArrayDto(Builder builder) {
        // Stores the builder's list reference itself, without copying, and accepts null, so
        // readers of getArray must handle a null list.
        array = builder.array;
    }

    public List<ContactLessDto> getArray() {
        return array;
    }

    public static class Builder {
        private List<ContactLessDto> array;

        public Builder setArray(List<ContactLessDto> array) {
            this.array = array;
            return this;
        }

        public ContactLessArrayDto build() {
            return new ContactLessArrayDto(this);
        }
    }
}
