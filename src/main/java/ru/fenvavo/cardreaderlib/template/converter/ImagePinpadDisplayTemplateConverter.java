/*
 * Copies a card-reader image template into an aisino_common ImagePinpadDisplayTemplate. The BMP
 * image goes to the builder's constructor and the X and Y offsets go to its setters.
 */
package ru.fenvavo.cardreaderlib.template.converter;

import ru.fenvavo.aisino_a90lib.convert.Converter;
import ru.fenvavo.aisino_common.data.template.ImagePinpadDisplayTemplate;
import ru.fenvavo.cardreaderlib.template.ImagePinpadDisplayTemplateData;

public class ImagePinpadDisplayTemplateConverter implements Converter<ImagePinpadDisplayTemplateData, ImagePinpadDisplayTemplate> {
    @Override
    public ImagePinpadDisplayTemplate convert(ImagePinpadDisplayTemplateData from) {
        // The input must not be null, because its getters are called directly.
        return new ImagePinpadDisplayTemplate.Builder(from.getBmpImage())
                .offsetX(from.getOffsetX())
                .offsetY(from.getOffsetY())
                .build();
    }
}
