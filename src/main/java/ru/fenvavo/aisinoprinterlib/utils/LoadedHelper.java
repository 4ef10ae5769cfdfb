/*
 * Copies a bundled asset file into a folder on shared storage and computes an MD5 hash of an
 * asset. getFontsFolder gives the usual target folder. saveFont creates that folder, then streams
 * the asset with the same file name into it. getFileHash reads the asset through HashUtils.
 */
package ru.fenvavo.aisinoprinterlib.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;

/**
 * Copy font from assets to /Download
 */
public class LoadedHelper {
	private static final String fontDeviceFolder = "/sdk/fonts/";
	private AssetManager assetManager;

	public LoadedHelper(Context context) {

		this.assetManager = context.getAssets();
	}

	/**
	 * Result is the public Downloads path followed by "/sdk/fonts/", so it ends with a slash.
	 */
	public static String getFontsFolder() {
		return getSharedDirectoryToSave() + fontDeviceFolder;
	}

	private static String getSharedDirectoryToSave() {
		File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		return directory.getPath();
	}

	public void saveFont(String targetDirectory, String fontFileName) throws IOException {
		// The folder must exist before FileOutputStream opens the file inside it. The mkdirs
		// result is ignored, so a folder that already exists is fine.
		makeDirToFont(targetDirectory);
		File targetFile = new File(targetDirectory, fontFileName);
		// One name is used both to find the asset and to name the target file. Try-with-resources
		// closes both streams, even when the copy fails.
		try (InputStream inputStream = assetManager.open(fontFileName);
			 OutputStream outputStream = new FileOutputStream(targetFile)) {
			copyFile(inputStream, outputStream);
			outputStream.flush();
		} catch (IOException e) {
			Log.e("tag", "Failed to copy asset file: font.ttf", e);
			// The error is logged and then rethrown, so callers still see that the save failed.
			throw e;
		}
	}

	private void makeDirToFont(String targetFolderDir) {
		new File(targetFolderDir).mkdirs();
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		// The loop stops when read returns -1. Only the first read bytes are written, because the
		// last chunk may be shorter than 1024.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Returns null if the asset can't be opened or read, or if the MD5 algorithm is unavailable;
	 * the stack trace is printed in each of these cases.
	 */
	public String getFileHash(String filename) {
		String md5Hash = null;

		try (InputStream inputStream = assetManager.open(filename)) {
			md5Hash = HashUtils.calculateHash(inputStream, "MD5");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return md5Hash;
	}
}
