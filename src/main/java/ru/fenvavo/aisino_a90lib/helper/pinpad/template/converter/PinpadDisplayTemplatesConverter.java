/*
 * Converts a list of shared display templates into internal ones, choosing the per-item converter
 * by each template's getType value and keeping input order. STRING items go through
 * StringPinpadDisplayTemplateConverter and IMAGE items through
 * ImagePinpadDisplayTemplateConverter, with a new converter created for each item.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_a90lib.convert.Converter;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.PinpadDisplayTemplateInternal;
import ru.fenvavo.aisino_common.data.template.ImagePinpadDisplayTemplate;
import ru.fenvavo.aisino_common.data.template.PinpadDisplayTemplate;
import ru.fenvavo.aisino_common.data.template.StringPinpadDisplayTemplate;

public class PinpadDisplayTemplatesConverter implements Converter<List<PinpadDisplayTemplate>, List<PinpadDisplayTemplateInternal>> {

    @Override
    public List<PinpadDisplayTemplateInternal> convert(List<PinpadDisplayTemplate> objectToConvert) {
        List<PinpadDisplayTemplateInternal> templatesToReturn = new ArrayList<>();
        for (PinpadDisplayTemplate template : objectToConvert) {
            // The casts rely on getType matching the runtime class; a mismatch throws
            // ClassCastException. Any other type value is dropped, so three inputs with one
            // unhandled type give two outputs.
            switch (template.getType()) {
                case STRING:
                    templatesToReturn.add(new StringPinpadDisplayTemplateConverter().convert((StringPinpadDisplayTemplate) template));
                    break;
                case IMAGE:
                    templatesToReturn.add(new ImagePinpadDisplayTemplateConverter().convert((ImagePinpadDisplayTemplate) template));
                    break;
                default:
                    break;
            }
        }
        return templatesToReturn;
    }

}
