/*
 * Ordered list of display templates, filled by adding them one at a time to a Builder and then
 * calling build.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.template;

import java.util.ArrayList;
import java.util.List;

public class PinpadDisplayTemplateDto {

    private final List<PinpadDisplayTemplate> templates;

    private PinpadDisplayTemplateDto(Builder builder) {
        // The builder's own list is handed over without a copy, so templates added through the
        // same Builder after build also appear in this object.
        templates = builder.templates;
    }

    public List<PinpadDisplayTemplate> getTemplates() {
        return templates;
    }

    public static class Builder {

        private final List<PinpadDisplayTemplate> templates = new ArrayList<>();

        public Builder addTemplate(PinpadDisplayTemplate template) {
            templates.add(template);
            return this;
        }

        public PinpadDisplayTemplateDto build() {
            return new PinpadDisplayTemplateDto(this);
        }

    }

}
