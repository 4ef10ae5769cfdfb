/*
 * Loads the bundled asset logo.bmp into a byte array for pinpad display templates, and returns
 * null if the asset cannot be read.
 */
package ru.quaralix.paygate.gateoperations.paymob;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;

public class PinpadDisplayTemplateBuilder {
    public static byte[] getImage(Context context) {
        byte[] buffer = null;
        try (InputStream inputStream = context.getAssets().open("logo.bmp")) {
            try (ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream()) {
                // Copies in 8 KiB chunks until read returns -1. Try-with-resources closes both
                // streams, even on error.
                byte[] data = new byte[1024 * 8];
                int read;
                while ((read = inputStream.read(data)) != -1) {
                    byteBuffer.write(data, 0, read);
                }
                buffer = byteBuffer.toByteArray();
            }
        } catch (IOException e) {
            QuaralixLogger.writeLogMessage("PinpadDisplayTemplateBuilder error " + e.getMessage());
            return null;
        }
        return buffer;
    }

}
