package ru.quaralix.paygate.commonUtils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log. Every message goes to logcat and is appended to the persistent log file
 * QuaralixPayGate/paygate.log on external storage (beside the app's database), one timestamped line
 * each. When the file grows past MAX_FILE_SIZE it is moved to paygate.log.old and a new one begun.
 * Logging never throws: a message that can't be written to the file still reaches logcat.
 */
public class QuaralixLogger {
    private static final String TAG = "PayGate";
    private static final String LOG_DIR = "QuaralixPayGate";
    private static final String LOG_FILE = "paygate.log";
    private static final long MAX_FILE_SIZE = 2L * 1024 * 1024;

    private static final Object lock = new Object();

    /**
     * @param message the line to write
     */
    public static void writeLogMessage(String message) {
        writeLogMessage(message, false);
    }

    /**
     * @param message    the line to write
     * @param withCaller true to prefix the line with the calling class and method, for the steps
     *                   of an operation that are worth finding again in the log
     */
    public static void writeLogMessage(String message, boolean withCaller) {
        String text = String.valueOf(message);
        if (withCaller) {
            text = callerOf() + " " + text;
        }
        Log.d(TAG, text);
        appendToFile(text);
    }

    /** The directory of the persistent log. */
    public static File getLogDirectory() {
        return new File(Environment.getExternalStorageDirectory(), LOG_DIR);
    }

    /** The persistent log file. */
    public static File getLogFile() {
        return new File(getLogDirectory(), LOG_FILE);
    }

    private static String callerOf() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!element.getClassName().equals(QuaralixLogger.class.getName())) {
                String className = element.getClassName();
                int dot = className.lastIndexOf('.');
                return "[" + className.substring(dot + 1) + "." + element.getMethodName() + "]";
            }
        }
        return "[?]";
    }

    private static void appendToFile(String text) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " [" + Thread.currentThread().getName() + "] " + text + "\n";
        synchronized (lock) {
            try {
                File dir = getLogDirectory();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                File file = getLogFile();
                if (file.length() > MAX_FILE_SIZE) {
                    File old = new File(dir, LOG_FILE + ".old");
                    old.delete();
                    file.renameTo(old);
                }
                try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                    writer.write(line);
                }
            } catch (Exception e) {
                Log.w(TAG, "log file not written: " + e.getMessage());
            }
        }
    }
}
