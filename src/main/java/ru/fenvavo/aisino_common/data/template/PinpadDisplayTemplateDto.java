/*
 * Gathers pinpad display templates, string and image alike, into one ordered list. A Builder
 * appends single templates or whole lists.
 */
package ru.fenvavo.aisino_common.data.template;

import java.util.ArrayList;
import java.util.List;

public class PinpadDisplayTemplateDto {

    private final List<PinpadDisplayTemplate> templates;

    private PinpadDisplayTemplateDto(Builder builder) {
        this.templates = builder.templates;
    }

    public List<PinpadDisplayTemplate> getTemplates() {
        return templates;
    }

    public static class Builder {

        /**
         * Handed to the built object without copying, so templates added through the same builder
         * after build() also appear in its getTemplates().
         */
        private final List<PinpadDisplayTemplate> templates = new ArrayList<>();

        public Builder addTemplate(PinpadDisplayTemplate template) {
            templates.add(template);
            return this;
        }

        public Builder addAllTemplates(List<PinpadDisplayTemplate> templates) {
            this.templates.addAll(templates);
            return this;
        }

        public PinpadDisplayTemplateDto build() {
            return new PinpadDisplayTemplateDto(this);
        }
    }
}
