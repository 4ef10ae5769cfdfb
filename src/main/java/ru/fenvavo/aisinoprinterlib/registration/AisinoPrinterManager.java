/*
 * Wraps the terminal's PrinterApi calls and runs print jobs against them. printSlip and
 * printTemplate each create a fresh result holder, build the matching instruction with this
 * manager as its command target, run it on the calling thread, and return the holder once the job
 * has finished. Both entry points synchronize on this object, so a second job waits until the
 * first one returns. The command methods are not synchronized themselves, and checkReady and
 * printStart turn a non-OK status into a PrinterException, which the instruction's execute records
 * in the holder.
 */
package ru.fenvavo.aisinoprinterlib.registration;

import android.content.Context;
import android.graphics.Bitmap;

import com.vanstone.trans.api.PrinterApi;

import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterSlipData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterTemplateData;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.helper.SlipCounterHelper;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.Instruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.PrintInstructionResultDataHolder;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.SlipInstruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.TemplateInstruction;

/**
 * The terminal's printer: the print commands the instructions use (all go into the printer's
 * buffer until printStart) and the entry points that print a slip or a template. Jobs run one at
 * a time.
 */
public class AisinoPrinterManager {

    private final Context context;
    /**
     * One counter exists per manager and is passed to each SlipInstruction it builds.
     */
    private final SlipCounterHelper slipCounterHelper;

    public AisinoPrinterManager(Context context) {
        this.context = context;
        this.slipCounterHelper = new SlipCounterHelper(context);
    }

    public synchronized PrintInstructionResultDataHolder printSlip(PrinterSlipData data) {
        PrintInstructionResultDataHolder holder = new PrintInstructionResultDataHolder();
        run(new SlipInstruction(context, this, data, slipCounterHelper, holder));
        return holder;
    }

    public synchronized PrintInstructionResultDataHolder printTemplate(PrinterTemplateData data) {
        PrintInstructionResultDataHolder holder = new PrintInstructionResultDataHolder();
        run(new TemplateInstruction(context, this, data, holder));
        return holder;
    }

    /**
     * The instruction runs synchronously, and because execute catches PrinterException, a failure
     * comes back in the holder instead of being thrown to the caller.
     */
    private void run(Instruction<?> instruction) {
        instruction.execute();
    }

    /** Fails when the printer is not ready (for example out of paper). */
    public void checkReady() throws PrinterException {
        int status = PrinterApi.PrnStatus_Api();
        if (status != PrinterApi.PRN_OK) {
            // The status goes into the exception's code, while the message only separates no paper
            // from every other non-OK status.
            throw new PrinterException(status, status == PrinterApi.PRN_NO_PAPER ? "No paper" : "Printer is not ready");
        }
    }

    public void printClearBuffer() {
        PrinterApi.PrnClrBuff_Api();
    }

    public void setFont(int asciiFont, int cjkFont, int zoom) {
        PrinterApi.PrnFontSet_Api(asciiFont, cjkFont, zoom);
    }

    public void setGrayText(int level) {
        PrinterApi.PrnSetGray_Api(level);
    }

    public void setBoldText(boolean bold) {
        PrinterApi.PrnSetBold_Api(bold ? 1 : 0);
    }

    public void setItalicText(int level) {
        PrinterApi.PrnSetItalic_Api(level);
    }

    public void printAddText(int fontSize, int align, String text) {
        PrinterApi.PrnStr_Api(fontSize, align, text == null ? "" : text);
    }

    public void printInvertText(int fontSize, int lineHeight, int leftMargin, String text) {
        PrinterApi.PrnInvertStr_Api(fontSize, lineHeight, leftMargin, text == null ? "" : text);
    }

    /** Adds the image and recycles the bitmap; a null bitmap adds nothing. */
    public void printLogoAndRecycle(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        PrinterApi.PrnLogo_Api(bitmap);
        // The bitmap is recycled right after it is added, so the caller must not use it again once
        // it has been passed here.
        bitmap.recycle();
    }

    public void printAddQRCode(int align, int size, String value) {
        PrinterApi.PrnQrCode_Api(align, size, value);
    }

    public void printAddBarCode(int align, int width, int height, boolean showText, String value) {
        PrinterApi.PrnBarCode_Api(align, width, height, showText, value);
    }

    /** Prints the buffer; a printer error becomes a PrinterException. */
    public void printStart() throws PrinterException {
        // Call this after the buffer has been filled; a non-OK status becomes the exception's
        // code.
        int status = PrinterApi.PrnStart_Api();
        if (status != PrinterApi.PRN_OK) {
            throw new PrinterException(status, "Printing failed");
        }
    }
}
