/*
 * Holds the process-wide writer list and dispatches each log call to every registered writer that
 * accepts its priority. An instance carries an optional fixed tag, and each call also derives the
 * caller's simple class name from a synthetic stack trace. For that reason the level methods here
 * and in Logger must sit exactly one frame between the caller and log or securedLog. The message
 * is formatted lazily on the first accepting writer and reused for the rest. Registration and
 * dispatch all lock the writer list, so writers run one at a time and the list never changes
 * mid-iteration.
 */
package ru.fenvavo.logger;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.logger.writers.LogWriter;

public class TaggedLogger {
    /**
     * Shared by all instances and guarded by synchronizing on itself; adding the same writer twice
     * makes it write each message twice.
     */
    private static final List<LogWriter> WRITERS = new ArrayList<>();
    /**
     * Matches one or more trailing $<digits> groups, as in Outer$1$2, so anonymous classes are
     * reported under their enclosing class.
     */
    private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");
    /**
     * Android rejects log tags longer than 23 characters below API 26 (O), so tags are truncated
     * only there.
     */
    private static final int MAX_TAG_LENGTH = 23;
    /**
     * Frame 0 is getCallerClassName, 1 is log or securedLog, 2 is the public level method in
     * Logger or TaggedLogger, and 3 is the code that called it.
     */
    private static final int CALL_STACK_INDEX = 3;
    private final String tag;

    /**
     * Untagged form used by Logger; writers receive a null tag.
     */
    TaggedLogger() {
        tag = null;
    }

    TaggedLogger(String tag) {
        this.tag = tag;
    }

    static void addWriter(LogWriter writer) {
        synchronized (WRITERS) {
            WRITERS.add(writer);
        }
    }

    static void clearWriters() {
        synchronized (WRITERS) {
            WRITERS.clear();
        }
    }

    public void v(String message, Object... args) {
        log(Priority.VERBOSE, message, null, args);
    }

    public void d(String message, Object... args) {
        log(Priority.DEBUG, message, null, args);
    }

    public void i(String message, Object... args) {
        log(Priority.INFO, message, null, args);
    }

    public void w(String message, Object... args) {
        log(Priority.WARN, message, null, args);
    }

    public void e(String message, Object... args) {
        log(Priority.ERROR, message, null, args);
    }

    public void wtf(String message, Object... args) {
        log(Priority.ASSERT, message, null, args);
    }

    public void v(Throwable throwable, Object... args) {
        log(Priority.VERBOSE, null, throwable, args);
    }

    public void d(Throwable throwable, Object... args) {
        log(Priority.DEBUG, null, throwable, args);
    }

    public void i(Throwable throwable, Object... args) {
        log(Priority.INFO, null, throwable, args);
    }

    public void w(Throwable throwable, Object... args) {
        log(Priority.WARN, null, throwable, args);
    }

    public void e(Throwable throwable, Object... args) {
        log(Priority.ERROR, null, throwable, args);
    }

    public void wtf(Throwable throwable, Object... args) {
        log(Priority.ASSERT, null, throwable, args);
    }

    public void v(MessageProvider messageProvider, Object... args) {
        securedLog(Priority.VERBOSE, messageProvider, args);
    }

    public void d(MessageProvider messageProvider, Object... args) {
        securedLog(Priority.DEBUG, messageProvider, args);
    }

    public void i(MessageProvider messageProvider, Object... args) {
        securedLog(Priority.INFO, messageProvider, args);
    }

    public void w(MessageProvider messageProvider, Object... args) {
        securedLog(Priority.WARN, messageProvider, args);
    }

    public void e(MessageProvider messageProvider, Object... args) {
        securedLog(Priority.ERROR, messageProvider, args);
    }

    public void wtf(MessageProvider messageProvider, Object... args) {
        securedLog(Priority.ASSERT, messageProvider, args);
    }

    void log(Priority priority, String message, Throwable throwable, Object... args) {
        synchronized (WRITERS) {
            // The stack walk runs on every call, even when no writer accepts the priority.
            String callerClassName = getCallerClassName();
            String incomeMessage = null;

            for (LogWriter writer : WRITERS) {
                if (writer.isLoggable(priority)) {
                    // Formatting waits for an accepting writer, so messages every writer drops
                    // never reach String.format.
                    if (incomeMessage == null) {
                        incomeMessage = formatString(message, args);
                    }

                    writer.log(priority, tag, callerClassName, incomeMessage, throwable);
                }
            }
        }
    }

    void securedLog(Priority priority, MessageProvider messageProvider, Object... args) {
        synchronized (WRITERS) {
            String callerClassName = getCallerClassName();
            String incomeMessage = null;

            for (LogWriter writer : WRITERS) {
                if (writer.isLoggable(priority)) {
                    if (incomeMessage == null) {
                        // The provider runs at most once per call and only when some writer
                        // accepts the level.
                        incomeMessage = formatString(messageProvider.provide(), args);
                    }

                    writer.log(priority, tag, callerClassName, incomeMessage, null);
                }
            }
        }
    }

    private String getCallerClassName() {
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        // Too few frames means the expected call chain is absent, so logging throws instead of
        // reading the wrong frame.
        if (stackTrace.length <= CALL_STACK_INDEX) {
            throw new IllegalStateException("Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }

        return createStackElementTag(stackTrace[CALL_STACK_INDEX]);
    }

    private String createStackElementTag(StackTraceElement element) {
        String tag = element.getClassName();
        Matcher m = ANONYMOUS_CLASS.matcher(tag);

        if (m.find()) {
            tag = m.replaceAll("");
        }

        // Keeps only the simple name: a.b.Foo$1 becomes a.b.Foo through the regex and then Foo,
        // while a.b.Outer$Inner stays Outer$Inner.
        tag = tag.substring(tag.lastIndexOf('.') + 1);

        // For example, a 30-character name is cut to its first 23 characters on API 25 but kept
        // whole on API 26 and later.
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return tag.substring(0, MAX_TAG_LENGTH);
        }

        return tag;
    }

    private String formatString(String message, Object... args) {
        if (message == null) {
            return null;
        }

        // Without arguments the message is returned unchanged, so a literal % needs no escaping;
        // with arguments, a malformed format throws IllegalFormatException to the caller.
        if ((args != null) && args.length > 0) {
            return String.format(message, args);
        }

        return message;
    }
}
