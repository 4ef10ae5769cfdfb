/*
 * Holds an ordered list of pinpad display templates, filled through Builder by single or bulk
 * appends.
 */
package ru.fenvavo.cardreaderlib.template;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PinpadDisplayTemplateDto {
    @NonNull
    private final List<PinpadDisplayTemplateData> templates;

    private PinpadDisplayTemplateDto(@NonNull Builder builder) {
        // The builder's own list is taken by reference. Templates added to the builder after build
        // therefore also appear here, and getTemplates exposes that same mutable list.
        this.templates = builder.templates;
    }

    @NonNull
    public List<PinpadDisplayTemplateData> getTemplates() {
        return templates;
    }

    public static class Builder {
        @NonNull
        private final List<PinpadDisplayTemplateData> templates = new ArrayList<>();

        @NonNull
        public Builder addTemplate(@NonNull PinpadDisplayTemplateData val) {
            this.templates.add(val);
            return this;
        }

        @NonNull
        public Builder addAllTemplates(@NonNull List<PinpadDisplayTemplateData> vals) {
            // Appends in the given order, and duplicates are kept.
            this.templates.addAll(vals);
            return this;
        }

        @NonNull
        public PinpadDisplayTemplateDto build() {
            return new PinpadDisplayTemplateDto(this);
        }
    }
}
