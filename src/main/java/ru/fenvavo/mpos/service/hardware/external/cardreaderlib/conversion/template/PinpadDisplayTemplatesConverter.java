/*
 * Converts a list of service-side pinpad display templates into the card reader library's template
 * data. Each element is dispatched on its declared type to the string or image converter, and a
 * fresh converter is created per element. The output keeps the input order but holds only STRING
 * and IMAGE elements, so it can be shorter than the input; an empty input gives an empty list.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.template;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.template.PinpadDisplayTemplateData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.ImagePinpadDisplayTemplate;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayTemplate;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.StringPinpadDisplayTemplate;

public class PinpadDisplayTemplatesConverter implements Converter<List<PinpadDisplayTemplate>, List<PinpadDisplayTemplateData>> {
    @Override
    public List<PinpadDisplayTemplateData> convert(List<PinpadDisplayTemplate> list) {
        List<PinpadDisplayTemplateData> result = new ArrayList<PinpadDisplayTemplateData>();
        for (PinpadDisplayTemplate template : list) {
            // The casts below rely on getType() matching the runtime class, otherwise
            // ClassCastException; a null list, element or type throws NullPointerException.
            switch (template.getType()) {
                case STRING:
                    result.add(new StringPinpadDisplayTemplateConverter().convert((StringPinpadDisplayTemplate) template));
                    break;
                case IMAGE:
                    result.add(new ImagePinpadDisplayTemplateConverter().convert((ImagePinpadDisplayTemplate) template));
                    break;
                // Other types are skipped without error, so a list of STRING, another type, then
                // IMAGE produces two entries.
                default:
                    break;
            }
        }
        return result;
    }
}
