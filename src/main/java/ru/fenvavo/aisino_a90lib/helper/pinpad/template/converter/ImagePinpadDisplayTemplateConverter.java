/*
 * Maps the shared ImagePinpadDisplayTemplate onto the library's image template, copying the bitmap
 * reference and both offsets field by field.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template.converter;

import ru.fenvavo.aisino_a90lib.convert.Converter;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.ImagePinpadDisplayTemplateInternal;
import ru.fenvavo.aisino_common.data.template.ImagePinpadDisplayTemplate;

public class ImagePinpadDisplayTemplateConverter implements Converter<ImagePinpadDisplayTemplate, ImagePinpadDisplayTemplateInternal> {

    @Override
    public ImagePinpadDisplayTemplateInternal convert(ImagePinpadDisplayTemplate objectToConvert) {
        // The bitmap goes in through the Builder constructor, since it is the one value without a
        // default.
        return new ImagePinpadDisplayTemplateInternal.Builder(objectToConvert.getBmpImage())
                .offsetX(objectToConvert.getOffsetX())
                .offsetY(objectToConvert.getOffsetY())
                .build();
    }

}
