package ru.fenvavo.mpos.service.hardware.firmware;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ru.fenvavo.logger.Logger;

/**
 * Reads a file packaged as a raw resource of the app, by its resource name.
 */
public class RawContentLoader {

    private final Context context;

    public RawContentLoader(Context context) {
        this.context = context;
    }

    /**
     * The whole content, or null when there is no context, no such resource or it cannot be read.
     */
    public byte[] loadContent(String fileName) {
        if (context == null || fileName == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
        if (id == 0) {
            Logger.w("No raw resource %s", fileName);
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(id);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            Logger.w(e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.w(e);
                }
            }
        }
    }
}
