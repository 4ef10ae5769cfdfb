/*
 * Display template that shows an image byte array at an X/Y offset and always reports type IMAGE.
 * Instances come only from the nested Builder, which requires the image in its constructor and
 * takes optional offsets by chained calls before build.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.template;

public class ImagePinpadDisplayTemplate extends PinpadDisplayTemplate {

    private final byte[] bmpImage;
    private final int offsetX;
    private final int offsetY;

    private ImagePinpadDisplayTemplate(ImagePinpadDisplayTemplate.Builder builder){
        // Keeps the caller's array reference, so later changes to that array show through
        // getBmpImage.
        bmpImage = builder.bmpImage;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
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
    public final PinpadDisplayTemplateType getType(){
        return PinpadDisplayTemplateType.IMAGE;
    }

    public static class Builder{

        private final byte[] bmpImage;
        /**
         * Offsets default to 0 when never set.
         */
        private int offsetX = 0;
        private int offsetY = 0;

        public Builder(byte[] bmpImage) {
            this.bmpImage = bmpImage;
        }

        public ImagePinpadDisplayTemplate.Builder offsetX(int offset){
            this.offsetX = offset;
            return this;
        }

        public ImagePinpadDisplayTemplate.Builder offsetY(int offset){
            this.offsetY = offset;
            return this;
        }

        public ImagePinpadDisplayTemplate build(){
            return new ImagePinpadDisplayTemplate(this);
        }
    }

}
