/*
 * Image template for the pinpad display: a bitmap byte array with x and y offsets. It is created
 * only through Builder, which requires the image and defaults both offsets to zero. getType is
 * final and always returns IMAGE, so code holding the base type can tell it apart from string
 * templates.
 */
package ru.fenvavo.cardreaderlib.template;

import androidx.annotation.NonNull;

public class ImagePinpadDisplayTemplateData extends PinpadDisplayTemplateData {
    @NonNull
    private final byte[] bmpImage;
    private final int offsetX;
    private final int offsetY;

    private ImagePinpadDisplayTemplateData(@NonNull Builder builder) {
        // The array is kept by reference, not copied, so changes to the caller's array after build
        // show up through getBmpImage.
        this.bmpImage = builder.bmpImage;
        this.offsetX = builder.offsetX;
        this.offsetY = builder.offsetY;
    }

    @NonNull
    public byte[] getBmpImage() {
        return bmpImage;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    @NonNull
    @Override
    public final PinpadDisplayTemplateType getType() {
        return PinpadDisplayTemplateType.IMAGE;
    }

    public static class Builder {
        @NonNull
        private byte[] bmpImage;
        private int offsetX = 0;
        private int offsetY = 0;

        public Builder(@NonNull byte[] bmpImage) {
            this.bmpImage = bmpImage;
        }

        @NonNull
        public Builder offsetX(int val) {
            this.offsetX = val;
            return this;
        }

        @NonNull
        public Builder offsetY(int val) {
            this.offsetY = val;
            return this;
        }

        @NonNull
        public ImagePinpadDisplayTemplateData build() {
            return new ImagePinpadDisplayTemplateData(this);
        }
    }
}
