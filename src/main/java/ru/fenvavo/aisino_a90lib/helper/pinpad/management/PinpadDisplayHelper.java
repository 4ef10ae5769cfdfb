/*
 * Draws a pinpad display template DTO on the reader screen through ReaderDisplayHelper.
 * showPinpadDisplayContent is the entry point. It clears the screen, then walks the DTO's
 * templates in list order and sends each one, by its type tag, to an image draw call or a text row
 * call. TWO_IN_ONE pinpads get only the text templates; every other pinpad type gets both images
 * and text.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.management;

import ru.fenvavo.aisino_a90lib.enums.PinpadType;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.ImagePinpadDisplayTemplateInternal;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.PinpadDisplayTemplateDtoInternal;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.PinpadDisplayTemplateInternal;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.PinpadDisplayTemplateTypeInternal;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.StringPinpadDisplayTemplateInternal;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;

public class PinpadDisplayHelper {

    private final ReaderDisplayHelper readerDisplayHelper;

    public PinpadDisplayHelper(ReaderDisplayHelper readerDisplayHelper) {
        this.readerDisplayHelper = readerDisplayHelper;
    }

    public void showPinpadDisplayContent(PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDtoInternal,
                                         PinpadType pinpadType) {
        // A null DTO leaves the screen untouched, because the clear below runs only when there is
        // something to draw.
        if (pinpadDisplayTemplateDtoInternal == null) {
            return;
        }
        clearDisplay();
        if (pinpadType == PinpadType.TWO_IN_ONE) {
            showTwoInOnePinpadTemplate(pinpadDisplayTemplateDtoInternal);

        } else {
            showOtherPinpadsTemplate(pinpadDisplayTemplateDtoInternal);
        }
    }

    private void clearDisplay() {
        readerDisplayHelper.clearScreen(true);
    }

    private void showOtherPinpadsTemplate(PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDtoInternal) {
        for (PinpadDisplayTemplateInternal template : pinpadDisplayTemplateDtoInternal.getTemplates()) {
            // The type tag decides the cast, so a template whose getType() does not match its
            // concrete class fails with ClassCastException. Tags other than IMAGE and STRING are
            // skipped without drawing anything.
            switch (template.getType()) {
                case IMAGE:
                    showImageTemplate((ImagePinpadDisplayTemplateInternal) template);
                    break;
                case STRING:
                    showStringTemplate((StringPinpadDisplayTemplateInternal) template);
                    break;
            }
        }
    }

    private void showTwoInOnePinpadTemplate(PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDtoInternal) {
        for (PinpadDisplayTemplateInternal template : pinpadDisplayTemplateDtoInternal.getTemplates()) {
            // Image templates are passed over here, so a TWO_IN_ONE device only ever shows text
            // rows.
            if (template.getType() == PinpadDisplayTemplateTypeInternal.STRING) {
                showStringTemplate((StringPinpadDisplayTemplateInternal) template);
            }
        }
    }

    private void showImageTemplate(ImagePinpadDisplayTemplateInternal template) {
        readerDisplayHelper.showPinpadImage(template.getBmpImage(), template.getOffsetX(), template.getOffsetY());
    }

    private void showStringTemplate(StringPinpadDisplayTemplateInternal template) {
        readerDisplayHelper.showString(template.getRowNumber(), template.getMessage(), template.getAlign(), true);
    }
}
