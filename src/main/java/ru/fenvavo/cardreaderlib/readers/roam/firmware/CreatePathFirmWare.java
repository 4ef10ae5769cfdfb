/*
 * Writes an in-memory firmware image to a fixed file in the app cache directory and returns that
 * file's absolute path, or null if writing fails. Each call overwrites the same file, and the path
 * field keeps the last result.
 */
package ru.fenvavo.cardreaderlib.readers.roam.firmware;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public class CreatePathFirmWare {

    private Context context;
    private byte[] content;
    private String path = null;

    public CreatePathFirmWare(Context context, byte[] content) {
        this.context = context;
        this.content = content;
    }

    public String createPath() {
        path = getPathFromByte();
        return path;
    }

    private String getPathFromByte() {
        File file = new File(context.getCacheDir() + "/" + "test_roam_firmware" + ".uns");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(content);
            fos.close();
        } catch (Exception ex) {
            // Any exception while opening or writing the file yields null, and createPath stores
            // that null in path.
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        path = file.getAbsolutePath();
        return path;
    }

}
