/*
 * Immutable barcode entry of a printing template, tagged Type.Barcode so that a consumer can tell
 * it apart from the other objects. Its values are stored without checks, so a null barcode or
 * alignment, or a width or height that is not positive, passes through as given.
 */
package ru.fenvavo.aisinoprinterlib.template;

/**
 * A one-dimensional barcode, width and height in dots; showText prints the digits under it.
 */
public class BarcodeCheckObject extends BaseCheckObject {

    private final String barcode;
    private final int width;
    private final int height;
    private final boolean showText;
    private final Align alignment;

    public BarcodeCheckObject(String barcode, int width, int height, boolean showText, Align alignment) {
        super(Type.Barcode);
        this.barcode = barcode;
        this.width = width;
        this.height = height;
        this.showText = showText;
        this.alignment = alignment;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isShowText() {
        return showText;
    }

    public Align getAlignment() {
        return alignment;
    }
}
