/*
 * Builds the library's scan-bar-code screen description from the service's dynamic input object,
 * copying display settings one field at a time into the library builder. Text, colour and size
 * values pass through unchanged, and the nested pinpad display template is converted by its own
 * converter.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.template.PinpadDisplayTemplateDtoConverter;

public class ScanBarCodeScreenDataConverter extends NullableConverter<ScanBarCodeScreenDataInput, ScanBarCodeScreenData> {

    /**
     * Calls getters on the argument without a null check, so a null input would fail at the first
     * getter.
     */
    @Override
    public ScanBarCodeScreenData convertForward(ScanBarCodeScreenDataInput scanBarCodeScreenDataInput) {
        // Several getter and setter names differ and are paired by position. Title bar colour
        // feeds setTitleColor, description colour and size feed the description text setters, and
        // scanner height and width feed setScanHeight and setScanWidth. A new
        // PinpadDisplayTemplateDtoConverter is created on every call.
        return new ScanBarCodeScreenData.Builder()
                .setShowCustom(scanBarCodeScreenDataInput.getShowCustom())
                .setShowNextButton(scanBarCodeScreenDataInput.getShowNextButton())
                .setNextButtonText(scanBarCodeScreenDataInput.getNextButtonText())
                .setNextButtonTextColor(scanBarCodeScreenDataInput.getNextButtonTextColor())
                .setNextButtonTextSize(scanBarCodeScreenDataInput.getNextButtonTextSize())
                .setTitleBarText(scanBarCodeScreenDataInput.getTitleBarText())
                .setTitleTextSize(scanBarCodeScreenDataInput.getTitleTextSize())
                .setTitleTextColor(scanBarCodeScreenDataInput.getTitleTextColor())
                .setTitleColor(scanBarCodeScreenDataInput.getTitleBarColor())
                .setDescriptionText(scanBarCodeScreenDataInput.getDescriptionText())
                .setDescriptionTextColor(scanBarCodeScreenDataInput.getDescriptionColor())
                .setDescriptionTextSize(scanBarCodeScreenDataInput.getDescriptionSize())
                .setScanHeight(scanBarCodeScreenDataInput.getScannerHeight())
                .setScanWidth(scanBarCodeScreenDataInput.getScannerWidth())
                .setSummText(scanBarCodeScreenDataInput.getSummText())
                .setSummColor(scanBarCodeScreenDataInput.getSummColor())
                .setSummSize(scanBarCodeScreenDataInput.getSummSize())
                .setPinpadDisplayTemplateDto(new PinpadDisplayTemplateDtoConverter().convert(scanBarCodeScreenDataInput.getPinpadDisplayTemplateDto()))
                .build();
    }

}
