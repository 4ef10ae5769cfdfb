/*
 * Holds a bitmap image and an X/Y offset as one pinpad display template of type IMAGE. Instances
 * come only from the nested Builder, which takes the image in its constructor and leaves both
 * offsets at 0 unless they are set.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.template;

public class ImagePinpadDisplayTemplateInternal extends PinpadDisplayTemplateInternal {

    /**
     * The array reference is stored and returned as given, with no copy, so later changes to the
     * caller's array show through getBmpImage.
     */
    private final byte[] bmpImage;
    private final int offsetX;
    private final int offsetY;

    private ImagePinpadDisplayTemplateInternal(Builder builder) {
        this.bmpImage = builder.bmpImage;
        this.offsetX = builder.offsetX;
        this.offsetY = builder.offsetY;
    }

    public byte[] getBmpImage() {
        return bmpImage;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /**
     * Fixed to IMAGE and final, so code that switches on the type can rely on IMAGE meaning this
     * class.
     */
    @Override
    public final PinpadDisplayTemplateTypeInternal getType() {
        return PinpadDisplayTemplateTypeInternal.IMAGE;
    }


    public static class Builder {

        private int offsetX = 0;
        private int offsetY = 0;
        private byte[] bmpImage;

        public Builder(byte[] bmpImage) {
            this.bmpImage = bmpImage;
        }

        public Builder offsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public ImagePinpadDisplayTemplateInternal build() {
            return new ImagePinpadDisplayTemplateInternal(this);
        }

    }

}
