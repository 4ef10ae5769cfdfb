/*
 * Turns a list of card-reader display templates into aisino_common templates. Each element is
 * dispatched on its type to the string or image converter, and the input order is kept.
 */
package ru.fenvavo.cardreaderlib.template.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_a90lib.convert.Converter;
import ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplate;
import ru.fenvavo.cardreaderlib.template.ImagePinpadDisplayTemplateData;
import ru.fenvavo.cardreaderlib.template.PinpadDisplayTemplateData;
import ru.fenvavo.cardreaderlib.template.StringPinpadDisplayTemplateData;

public class PinpadDisplayTemplatesConverter implements Converter<List<PinpadDisplayTemplateData>, List<PinpadDisplayTemplate>> {
    @Override
    public List<PinpadDisplayTemplate> convert(List<PinpadDisplayTemplateData> from) {
        List<PinpadDisplayTemplate> result = new ArrayList<>();
        // An empty list gives an empty result, and a null list throws NullPointerException when it
        // is iterated.
        for (PinpadDisplayTemplateData templateData : from) {
            // Each cast relies on getType() agreeing with the element's concrete class, and a
            // mismatch throws ClassCastException. Types other than STRING and IMAGE match no case
            // and are left out, so the result can be shorter than the input.
            switch (templateData.getType()) {
                case STRING: {
                    result.add(new StringPinpadDisplayTemplateConverter().convert((StringPinpadDisplayTemplateData) templateData));
                    break;
                }
                case IMAGE: {
                    result.add(new ImagePinpadDisplayTemplateConverter().convert((ImagePinpadDisplayTemplateData) templateData));
                    break;
                }
            }
        }
        return result;
    }
}
