/*
 * Builds the pinpad display template set: up to three copies of the logo image at staggered
 * positions, then three fixed text rows. The logo comes from PinpadDisplayTemplateBuilder, and all
 * templates go into one PinpadDisplayTemplateDto.Builder, images first and text after.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import android.content.Context;

import ru.fenvavo.mpos.service.data.dynamic.objects.template.ImagePinpadDisplayTemplate;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayMessageAlign;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.PinpadDisplayTemplateDto;
import ru.fenvavo.mpos.service.data.dynamic.objects.template.StringPinpadDisplayTemplate;

public class PinpadDisplayTemplateDtoBuilder {
    public static PinpadDisplayTemplateDto build(Context context) {

        byte[] logo = PinpadDisplayTemplateBuilder.getImage(context);
        PinpadDisplayTemplateDto.Builder builder = new PinpadDisplayTemplateDto.Builder();
        // If the logo asset could not be read, the image templates are skipped and the result
        // holds only the three text rows.
        if(logo != null) {
            // The same logo bytes are passed to all three images. Only the offsets differ,
            // stepping from (10,10) to (50,60) to (100,120).
            ImagePinpadDisplayTemplate imagePinpadDisplayTemplate = new ImagePinpadDisplayTemplate.Builder(logo)
                    .offsetX(10)
                    .offsetY(10)
                    .build();
            ImagePinpadDisplayTemplate imagePinpadDisplayTemplate2 = new ImagePinpadDisplayTemplate.Builder(logo)
                    .offsetX(50)
                    .offsetY(60)
                    .build();
            ImagePinpadDisplayTemplate imagePinpadDisplayTemplate3 = new ImagePinpadDisplayTemplate.Builder(logo)
                    .offsetX(100)
                    .offsetY(120)
                    .build();
            builder.addTemplate(imagePinpadDisplayTemplate)
                   .addTemplate(imagePinpadDisplayTemplate2)
                   .addTemplate(imagePinpadDisplayTemplate3);
        }

        // Rows 0, 1 and 8 carry left-aligned, right-aligned and center-aligned messages
        // respectively. The row numbers are passed through unchanged.
        StringPinpadDisplayTemplate stringPinpadDisplayTemplate = new StringPinpadDisplayTemplate.Builder()
                .message("left message")
                .rowNumber(0)
                .align(PinpadDisplayMessageAlign.ALIGN_LEFT)
                .build();

        StringPinpadDisplayTemplate stringPinpadDisplayTemplate2 = new StringPinpadDisplayTemplate.Builder()
                .message("right message")
                .rowNumber(1)
                .align(PinpadDisplayMessageAlign.ALIGN_RIGHT)
                .build();

        StringPinpadDisplayTemplate stringPinpadDisplayTemplate3 = new StringPinpadDisplayTemplate.Builder()
                .message("center message")
                .rowNumber(8)
                .align(PinpadDisplayMessageAlign.ALIGN_CENTER)
                .build();

        builder.addTemplate(stringPinpadDisplayTemplate)
           .addTemplate(stringPinpadDisplayTemplate2)
           .addTemplate(stringPinpadDisplayTemplate3);

        // The result holds three templates without a logo and six with it.
        return builder.build();
    }
}
