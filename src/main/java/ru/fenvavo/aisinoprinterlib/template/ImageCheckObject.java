package ru.fenvavo.aisinoprinterlib.template;

import android.graphics.Bitmap;

/**
 * An image; the printer recycles the bitmap once printed.
 */
public class ImageCheckObject extends BaseCheckObject {

    private final Bitmap bitmap;

    public ImageCheckObject(Bitmap bitmap) {
        super(Type.Image);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
