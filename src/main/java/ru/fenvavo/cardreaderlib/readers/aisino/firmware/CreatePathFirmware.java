package ru.fenvavo.cardreaderlib.readers.aisino.firmware;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ru.fenvavo.logger.Logger;

/**
 * Puts a firmware image received as bytes into a file of the app, since the reader library
 * installs firmware from a path.
 */
public class CreatePathFirmware {
    private final Context context;
    private final byte[] file;

    public CreatePathFirmware(Context context, byte[] file) {
        this.context = context;
        this.file = file;
    }

    /**
     * Writes the image as firmware_VERSION.bin in the app's files and returns its path; null when
     * there is nothing to write or writing fails.
     */
    public String createPath(String version) {
        if (file == null || context == null) {
            return null;
        }
        File target = new File(context.getFilesDir(), "firmware_" + version + ".bin");
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(file);
        } catch (IOException e) {
            Logger.w(e);
            return null;
        }
        return target.getAbsolutePath();
    }
}
