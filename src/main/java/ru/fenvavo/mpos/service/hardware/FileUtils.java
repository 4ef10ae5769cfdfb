/*
 * Locates reader firmware files in the public Downloads directory and reads a file's bytes into a
 * static buffer. Callers first call getInputStreamFromFile, then fetch the bytes with getOutput.
 */
package ru.fenvavo.mpos.service.hardware;

import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {
    public static final String READER_FIRMWARE_FILE_EXTENSION = ".fwrd";
    /**
     * Shared by all callers; each read replaces it, and it stays null until the first read.
     */
    private static byte[] output;

    public static File getFile(String nameFile) {
        // For the name "reader" the file looked up is "reader.fwrd".
        String fullName = nameFile + READER_FIRMWARE_FILE_EXTENSION;
        File sdCard = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        return new File(sdCard, fullName);
    }

    public static void getInputStreamFromFile(File file) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        try {
            convertStreamToBytes(fis);
        } finally {
            // Closed in finally so the stream is released even when reading throws.
            fis.close();
        }

    }

    public static void convertStreamToBytes(InputStream is) throws Exception {
        // The buffer size comes from available(), and readFully fills exactly that many bytes; a
        // stream reporting zero gives a zero-length array.
        output = new byte[is.available()];
        new DataInputStream(is).readFully(output);
    }

    public static byte[] getOutput() {
        return output;
    }
}
