/*
 * Reads the whole "logo.bmp" asset into a byte array in 8 KB chunks. On an IOException, such as a
 * missing asset, it prints the stack trace and returns null, so callers must handle null.
 */
package ru.fenvavo.aisino_a90lib.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PinpadDisplayTemplateBuilder {
  public static byte[] getImage(Context context) {
    try (InputStream inputStream = context.getAssets().open("logo.bmp")) {
      byte[] buffer = new byte[8192];
      int bytesRead;
      try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
        while ((bytesRead = inputStream.read(buffer)) != -1) {
          output.write(buffer, 0, bytesRead);
        }
        return output.toByteArray();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }
}
