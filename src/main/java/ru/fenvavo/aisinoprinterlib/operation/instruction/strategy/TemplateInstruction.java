/*
 * Prints a caller-defined PrintingTemplate. print runs preparePrint, an empty caption step, then
 * walks the template's object list in order and sends each image, barcode, string or QR object to
 * its own commandsManager call, ending with printStart. Text style is set per string span and
 * reset after it, so spans do not pass bold or italic on to the next object.
 */
package ru.fenvavo.aisinoprinterlib.operation.instruction.strategy;

import android.content.Context;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterTemplateData;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;
import ru.fenvavo.aisinoprinterlib.template.BarcodeCheckObject;
import ru.fenvavo.aisinoprinterlib.template.BaseCheckObject;
import ru.fenvavo.aisinoprinterlib.template.ImageCheckObject;
import ru.fenvavo.aisinoprinterlib.template.PrintingTemplate;
import ru.fenvavo.aisinoprinterlib.template.QRCodeCheckObject;
import ru.fenvavo.aisinoprinterlib.template.StringCheckObject;
import ru.fenvavo.aisinoprinterlib.template.TextStyle;
import ru.fenvavo.aisinoprinterlib.template.string.StringSpan;

import timber.log.Timber;

public class TemplateInstruction extends Instruction<PrinterTemplateData> {

    /**
     * Read once in the constructor from instructionData and used by printCheckBody.
     */
    private PrintingTemplate template;


    public TemplateInstruction(Context context, AisinoPrinterManager printerManager, PrinterTemplateData instructionData, PrintInstructionResultDataHolder printInstructionResultDataHolder) {
        super(context, printerManager, instructionData, printInstructionResultDataHolder);
        this.template = instructionData.getPrintingTemplate();
    }

    @Override
    public void print() throws PrinterException {
        super.preparePrint();
        Timber.d("start printing caption");
        printCaption();
        Timber.d("start printing check body");
        printCheckBody();
        printFinish();
        Timber.d("printing finished");
    }


    @Override
    public TypePrint getTypePrint() {
        return TypePrint.TEMPLATE_PRINT;
    }

    private void printCaption() {
    }

    private void printCheckBody() {
        for (BaseCheckObject checkObject : template.getObjectList()) {
            printCheckObject(checkObject);
        }
    }

    /**
     * Dispatches on getType and casts to the matching class, so an object whose type does not
     * match its class throws ClassCastException; a type value not listed falls through and prints
     * nothing, and a null type throws NullPointerException.
     */
    private void printCheckObject(BaseCheckObject checkObject) {
        Timber.d(checkObject.toString());
        switch (checkObject.getType()) {
            case Image: {
                printImageObject((ImageCheckObject) checkObject);
                break;
            }
            case Barcode: {
                printBarcodeObject((BarcodeCheckObject) checkObject);
                break;
            }
            case String: {
                printStringObject((StringCheckObject) checkObject);
                break;
            }
            case QRCode: {
                printQrObject((QRCodeCheckObject) checkObject);
                break;
            }
        }
    }

    private void printImageObject(ImageCheckObject imageObject) {
        commandsManager.printLogoAndRecycle(imageObject.getBitmap());
    }

    private void printQrObject(QRCodeCheckObject qrObject) {
        commandsManager.printAddQRCode(qrObject.getAlignment().getCode(), qrObject.getSize(), qrObject.getValue());
    }

    private void printBarcodeObject(BarcodeCheckObject barcodeObject) {
        commandsManager.printAddBarCode(barcodeObject.getAlignment().getCode(), barcodeObject.getWidth(), barcodeObject.getHeight(), barcodeObject.isShowText(), barcodeObject.getBarcode());
    }

    private void printStringObject(StringCheckObject stringObject) {
        printStringSpan(stringObject.getStringSpan());
    }

    /**
     * ItalicBold sets bold and, having no break, falls into the Italic case to set italic too, so
     * it yields both flags; Normal or any other style leaves both false.
     */
    private void printStringSpan(StringSpan stringSpan) {
        boolean isBold = false;
        boolean isItalic = false;
        switch (stringSpan.getTextStyle()) {
            case Bold: {
                isBold = true;
                break;
            }
            case ItalicBold: {
                isBold = true;
            }
            case Italic: {
                isItalic = true;
                break;
            }
            default: {
                isBold = false;
            }
        }
        // Inverted spans go to printInvertTextSpan with font size, line height, left margin and
        // text only, so the style flags and alignment are not used for them.
        if (stringSpan.isInvert()) {
            printInvertTextSpan(stringSpan.getFontSize(), stringSpan.getLineHeight(), stringSpan.getLeftMargin(), stringSpan.getText());
        } else {
            printStandartText(isBold, isItalic, stringSpan);
        }
    }


    /**
     * Applies the flags, adds the text with the span's font size and alignment code, then turns
     * bold and italic off; italic always uses the shared TextStyle.italicLevel, not a per-span
     * value.
     */
    private void printStandartText(boolean isBold, boolean isItalic, StringSpan stringSpan) {
        commandsManager.setBoldText(isBold);
        commandsManager.setItalicText(isItalic ? TextStyle.italicLevel : 0);
        commandsManager.printAddText(stringSpan.getFontSize(), stringSpan.getAlignment().getCode(), stringSpan.getText());
        commandsManager.setBoldText(false);
        commandsManager.setItalicText(0);
    }


    /**
     * No blank lines are fed after the last object; printStart follows it directly, and a
     * PrinterException from it leaves print.
     */
    private void printFinish() throws PrinterException {
        commandsManager.printStart();
    }


}
