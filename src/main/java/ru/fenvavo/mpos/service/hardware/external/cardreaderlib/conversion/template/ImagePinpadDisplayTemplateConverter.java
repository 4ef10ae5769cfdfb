/*
 * Maps a service-side image pinpad display template to the card reader library's image template
 * data, copying the BMP image and its X and Y offsets.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.template;

import ru.fenvavo.cardreaderlib.template.ImagePinpadDisplayTemplateData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.ImagePinpadDisplayTemplate;

public class ImagePinpadDisplayTemplateConverter implements Converter<ImagePinpadDisplayTemplate, ImagePinpadDisplayTemplateData> {
    @Override
    public ImagePinpadDisplayTemplateData convert(ImagePinpadDisplayTemplate template) {
        // A null template throws NullPointerException on the first getter call, before any builder
        // is created.
        return new ImagePinpadDisplayTemplateData.Builder(template.getBmpImage())
                .offsetX(template.getOffsetX())
                .offsetY(template.getOffsetY())
                .build();
    }
}
