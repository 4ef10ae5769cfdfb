/*
 * Describes a bitmap to show on the pinpad screen at an offset. A nested Builder takes the image
 * bytes up front and the X/Y offsets as optional calls. getType tags the result as IMAGE.
 */
package ru.fenvavo.aisino_common.data.template;

public class ImagePinpadDisplayTemplate extends PinpadDisplayTemplate {

    /**
     * Holds the caller's array itself: neither the builder nor the getter copies it, so later
     * changes to that array show up here.
     */
    private final byte[] bmpImage;
    private final int offsetX;
    private final int offsetY;

    private ImagePinpadDisplayTemplate(Builder builder) {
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

    @Override
    public final PinpadDisplayTemplateType getType() {
        return PinpadDisplayTemplateType.IMAGE;
    }

    public static class Builder {

        private final byte[] bmpImage;
        /**
         * Both offsets default to 0 when offsetX or offsetY is never called.
         */
        private int offsetX = 0;
        private int offsetY = 0;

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

        public ImagePinpadDisplayTemplate build() {
            return new ImagePinpadDisplayTemplate(this);
        }
    }
}
