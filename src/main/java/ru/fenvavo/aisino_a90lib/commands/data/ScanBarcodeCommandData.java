/*
 * Stores the settings of a barcode-scan command in final fields, and getters return them
 * unchanged. The constructor copies each screen customization value from the ScanBarcodeData's
 * customization object: titles, description, sum, scanner size and next-button text, colours and
 * sizes. All of these stay strings, with no parsing or validation. The customized and pinpad flags
 * are kept alongside them. The pinpad display template is the one value converted rather than
 * copied, into its internal form.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_a90lib.helper.pinpad.template.PinpadDisplayTemplateDtoInternal;
import ru.fenvavo.aisino_a90lib.helper.pinpad.template.converter.PinpadDisplayTemplateDtoConverter;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;

public class ScanBarcodeCommandData extends CommandData {

    /**
     * Colours, sizes, dimensions and even showNextButton are kept as raw strings exactly as the
     * customization object supplied them.
     */
    private final String titleBarText;
    private final String descriptionText;
    private final String descriptionColor;
    private final String descriptionSize;
    private final String titleBarColor;
    private final String titleTextColor;
    private final String titleTextSize;
    private final String scannerWidth;
    private final String scannerHeight;
    private final String summText;
    private final String summSize;
    private final String summColor;
    private final String nextButtonText;
    private final String nextButtonTextSize;
    private final String nextButtonTextColor;
    private final String showNextButton;
    private final PinpadDisplayTemplateDtoInternal pinpadDisplayTemplateDtoInternal;
    private final boolean customized;
    private final boolean pinpad;

    /**
     * Both data and data.getScanBarcodeCustomizationData() must be non-null. The customization
     * values are read even when isCustomized() is false, so that object must exist whatever the
     * flag says.
     */
    public ScanBarcodeCommandData(ScanBarcodeData data, boolean pinpad) {
        this.pinpad = pinpad;
        customized = data.isCustomized();
        titleBarText = data.getScanBarcodeCustomizationData().getTitleBarText();
        descriptionText = data.getScanBarcodeCustomizationData().getDescriptionText();
        descriptionColor = data.getScanBarcodeCustomizationData().getDescriptionColor();
        descriptionSize = data.getScanBarcodeCustomizationData().getDescriptionSize();
        titleBarColor = data.getScanBarcodeCustomizationData().getTitleBarColor();
        titleTextColor = data.getScanBarcodeCustomizationData().getTitleTextColor();
        titleTextSize = data.getScanBarcodeCustomizationData().getTitleTextSize();
        scannerWidth = data.getScanBarcodeCustomizationData().getScannerWidth();
        scannerHeight = data.getScanBarcodeCustomizationData().getScannerHeight();
        summText = data.getScanBarcodeCustomizationData().getSummText();
        summSize = data.getScanBarcodeCustomizationData().getSummSize();
        summColor = data.getScanBarcodeCustomizationData().getSummColor();
        nextButtonText = data.getScanBarcodeCustomizationData().getNextButtonText();
        nextButtonTextSize = data.getScanBarcodeCustomizationData().getNextButtonTextSize();
        nextButtonTextColor = data.getScanBarcodeCustomizationData().getNextButtonTextColor();
        showNextButton = data.getScanBarcodeCustomizationData().getShowNextButton();
        // The only field derived through a converter. The wrapNull() step is applied before
        // convert, and the result is what getPinpadDisplayTemplateDtoInternal returns.
        pinpadDisplayTemplateDtoInternal = new PinpadDisplayTemplateDtoConverter().wrapNull().convert(data.getPinpadDisplayTemplateDto());
    }

    public String getTitleBarText() {
        return titleBarText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getDescriptionSize() {
        return descriptionSize;
    }

    public String getTitleBarColor() {
        return titleBarColor;
    }

    public String getTitleTextColor() {
        return titleTextColor;
    }

    public String getTitleTextSize() {
        return titleTextSize;
    }

    public String getScannerWidth() {
        return scannerWidth;
    }

    public String getScannerHeight() {
        return scannerHeight;
    }

    public String getSummText() {
        return summText;
    }

    public String getSummSize() {
        return summSize;
    }

    public String getSummColor() {
        return summColor;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public String getNextButtonTextSize() {
        return nextButtonTextSize;
    }

    public String getNextButtonTextColor() {
        return nextButtonTextColor;
    }

    public String getShowNextButton() {
        return showNextButton;
    }

    public boolean isPinpad() {
        return pinpad;
    }

    public boolean isCustomized() {
        return customized;
    }

    public PinpadDisplayTemplateDtoInternal getPinpadDisplayTemplateDtoInternal() {
        return pinpadDisplayTemplateDtoInternal;
    }

    @Override
    public String toString() {
        // Only the two flags are logged, so none of the customization strings appear in log
        // output.
        return String.format("Customized: %s, pinpad: %s", customized, pinpad);
    }
}
