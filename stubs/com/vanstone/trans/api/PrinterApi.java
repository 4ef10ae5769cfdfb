// Stand-in for the thermal printer API of the Vanstone A90 device SDK (the real one drives the
// terminal's printer). Plain stand-in: holds the called members; the print buffer is kept in
// memory and "printing" empties it.
package com.vanstone.trans.api;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class PrinterApi {

    /** Status answers: ready, and out of paper. */
    public static final int PRN_OK = 0;
    public static final int PRN_NO_PAPER = 2;

    private static final List<String> BUFFER = new ArrayList<>();

    public static int SetLang_Api(int lang, int mode) {
        return PRN_OK;
    }

    public static int PrnStatus_Api() {
        return PRN_OK;
    }

    public static synchronized void PrnClrBuff_Api() {
        BUFFER.clear();
    }

    public static void PrnFontSet_Api(int asciiFont, int cjkFont, int zoom) {
    }

    public static void PrnSetGray_Api(int level) {
    }

    public static void PrnSetBold_Api(int bold) {
    }

    public static void PrnSetItalic_Api(int level) {
    }

    public static synchronized int PrnStr_Api(int fontSize, int align, String text) {
        BUFFER.add(text);
        return PRN_OK;
    }

    public static synchronized int PrnInvertStr_Api(int fontSize, int lineHeight, int leftMargin, String text) {
        BUFFER.add(text);
        return PRN_OK;
    }

    public static synchronized int PrnLogo_Api(Bitmap bitmap) {
        BUFFER.add("[image]");
        return PRN_OK;
    }

    public static synchronized int PrnQrCode_Api(int align, int size, String value) {
        BUFFER.add("[qr " + value + "]");
        return PRN_OK;
    }

    public static synchronized int PrnBarCode_Api(int align, int width, int height, boolean showText, String value) {
        BUFFER.add("[barcode " + value + "]");
        return PRN_OK;
    }

    /** Prints and empties the buffer. */
    public static synchronized int PrnStart_Api() {
        BUFFER.clear();
        return PRN_OK;
    }
}
