/*
 * Writes every priority to Android's Log, using the caller class name when no tag was given. The
 * message and the throwable's stack trace go out as separate entries. Any text of 4000 characters
 * or more is split at newlines and at 4000-character boundaries, so no single Log call exceeds
 * that length.
 */
package ru.fenvavo.logger.writers;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import ru.fenvavo.logger.Priority;

public class AllLoggableSplitWriter implements LogWriter {
    private static final int MAX_LOG_LENGTH = 4000;

    @Override
    public boolean isLoggable(Priority priority) {
        return true;
    }

    @Override
    public void log(Priority priority, String tag, String callerClassName, String message, Throwable throwable) {
        if (tag == null) {
            tag = callerClassName;
        }

        if (message == null && throwable == null) {
            return;
        }

        if (message != null) {
            log(priority, tag, message);
        }

        if (throwable != null) {
            log(priority, tag, getThrowableLog(throwable));
        }
    }

    private void log(Priority priority, String tag, String message) {
        switch (priority) {
            case VERBOSE:
                splitLog(Log::v, tag, message);
                break;
            case DEBUG:
                splitLog(Log::d, tag, message);
                break;
            case INFO:
                splitLog(Log::i, tag, message);
                break;
            case WARN:
                splitLog(Log::w, tag, message);
                break;
            case ERROR:
                splitLog(Log::e, tag, message);
                break;
            case ASSERT:
                splitLog(Log::wtf, tag, message);
                break;
            default:
                throw new IllegalArgumentException("Unknown log's priority!");
        }
    }

    private void splitLog(LogFunction func, String tag, String message) {
        // Shorter text goes out in one call with its newlines intact.
        if (message.length() < MAX_LOG_LENGTH) {
            func.log(tag, message);
            return;
        }

        // Example: 9000 characters with a newline at index 5000 log 0–3999 and 4000–4999, then
        // skip the newline and log 5001–8999 in one piece.
        final int messageLength = message.length();
        int newLine;
        int endPos;
        int startPos = 0;

        while (startPos < messageLength) {
            newLine = message.indexOf('\n', startPos);

            if (newLine == -1) {
                newLine = messageLength;
            }

            do {
                endPos = Math.min(newLine, startPos + MAX_LOG_LENGTH);
                func.log(tag, message.substring(startPos, endPos));
                startPos = endPos;
            } while (endPos < newLine);

            // Skips the newline itself; after the last segment this moves startPos past the end
            // and ends the loop. Two adjacent newlines produce an empty log call.
            startPos++;
        }
    }

    private String getThrowableLog(Throwable throwable) {
        StringWriter stringWriter = new StringWriter(256);
        PrintWriter printWriter = new PrintWriter(stringWriter, false);
        // Captures the full stack trace, including causes, as printStackTrace prints it.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return stringWriter.toString();
    }

    /**
     * Matches the (tag, message) shape of Log.v and its siblings so splitLog can take them as
     * method references; their int result is discarded.
     */
    private interface LogFunction {
        void log(String tag, String message);
    }
}
