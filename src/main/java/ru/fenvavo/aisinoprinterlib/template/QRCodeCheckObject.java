/*
 * Immutable QR code entry of a printing template, tagged Type.QRCode. The value, size and
 * alignment are stored unchecked, so null or non-positive values pass through as given.
 */
package ru.fenvavo.aisinoprinterlib.template;

/**
 * A QR code of the value, size in dots.
 */
public class QRCodeCheckObject extends BaseCheckObject {

    private final String value;
    private final int size;
    private final Align alignment;

    public QRCodeCheckObject(String value, int size, Align alignment) {
        super(Type.QRCode);
        this.value = value;
        this.size = size;
        this.alignment = alignment;
    }

    public String getValue() {
        return value;
    }

    public int getSize() {
        return size;
    }

    public Align getAlignment() {
        return alignment;
    }
}
