/*
 * Wraps an ordered list of display templates, built by appending single templates or whole lists
 * to the Builder. The built object keeps the builder's own list, not a copy, so adding to that
 * builder after build() also changes the built object's templates.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template;

import java.util.ArrayList;
import java.util.List;

public class PinpadDisplayTemplateDtoInternal {

    private final List<PinpadDisplayTemplateInternal> templates;

    private PinpadDisplayTemplateDtoInternal(Builder builder) {
        templates = builder.templates;
    }

    public List<PinpadDisplayTemplateInternal> getTemplates() {
        return templates;
    }


    public static class Builder {

        private final List<PinpadDisplayTemplateInternal> templates = new ArrayList<>();

        public Builder addTemplate(PinpadDisplayTemplateInternal template) {
            templates.add(template);
            return this;
        }

        /**
         * Input order is kept, and a null list throws NullPointerException from ArrayList.addAll.
         */
        public Builder addAllTemplates(List<PinpadDisplayTemplateInternal> templates) {
            this.templates.addAll(templates);
            return this;
        }

        public PinpadDisplayTemplateDtoInternal build() {
            return new PinpadDisplayTemplateDtoInternal(this);
        }

    }

}
