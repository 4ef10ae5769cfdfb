/*
 * Carries the array of tags to read; it is passed in through the Builder and handed back by
 * getEmvTags.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import java.util.Arrays;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * The EMV tags to read from the last processed card.
 */
public class GetTlvCommandData extends CommandData {

    private final BaseEmvTag[] emvTags;

    private GetTlvCommandData(Builder builder) {
        // Keeps the caller's array itself, not a copy, so changes made to it after build show
        // through getEmvTags.
        this.emvTags = builder.emvTags;
    }

    public BaseEmvTag[] getEmvTags() {
        return emvTags;
    }

    @Override
    public String toString() {
        return "emvTags: " + Arrays.toString(emvTags);
    }

    public static class Builder {
        private final BaseEmvTag[] emvTags;

        public Builder(BaseEmvTag[] emvTags) {
            this.emvTags = emvTags;
        }

        public GetTlvCommandData build() {
            return new GetTlvCommandData(this);
        }
    }
}
