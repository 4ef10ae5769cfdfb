/*
 * Static entry point to the logging system. Writer registration goes to TaggedLogger's shared
 * writer list, and every level method forwards to one untagged TaggedLogger instance. tag(...)
 * returns a new TaggedLogger whose fixed tag is handed to writers; without one, writers get a null
 * tag and may fall back to the caller's class name, as AllLoggableSplitWriter does. Each level
 * comes in three forms: a format string with arguments, a Throwable with a null message, and a
 * MessageProvider whose text is built only if some writer accepts the level.
 */
package ru.fenvavo.logger;

import ru.fenvavo.logger.writers.LogWriter;

public class Logger {
    /**
     * Shared untagged instance; its null tag lets writers substitute the caller class name.
     */
    private static final TaggedLogger taggedLogger = new TaggedLogger();

    public static void addWriter(LogWriter writer) {
        TaggedLogger.addWriter(writer);
    }

    public static void clearWriters() {
        TaggedLogger.clearWriters();
    }

    public static TaggedLogger tag(String tag) {
        return new TaggedLogger(tag);
    }

    /**
     * Uses the runtime class's simple name, so a null instance throws NullPointerException and an
     * anonymous class yields an empty tag.
     */
    public static TaggedLogger tag(Object instance) {
        return new TaggedLogger(instance.getClass().getSimpleName());
    }

    /**
     * Every level method must call log or securedLog directly, because an extra wrapper frame
     * would shift the stack frame TaggedLogger reads as the caller.
     */
    public static void v(String message, Object... args) {
        taggedLogger.log(Priority.VERBOSE, message, null, args);
    }

    public static void d(String message, Object... args) {
        taggedLogger.log(Priority.DEBUG, message, null, args);
    }

    public static void i(String message, Object... args) {
        taggedLogger.log(Priority.INFO, message, null, args);
    }

    public static void w(String message, Object... args) {
        taggedLogger.log(Priority.WARN, message, null, args);
    }

    public static void e(String message, Object... args) {
        taggedLogger.log(Priority.ERROR, message, null, args);
    }

    public static void wtf(String message, Object... args) {
        taggedLogger.log(Priority.ASSERT, message, null, args);
    }

    /**
     * The args are accepted but have no effect, since formatString returns null for the null
     * message.
     */
    public static void v(Throwable throwable, Object... args) {
        taggedLogger.log(Priority.VERBOSE, null, throwable, args);
    }

    public static void d(Throwable throwable, Object... args) {
        taggedLogger.log(Priority.DEBUG, null, throwable, args);
    }

    public static void i(Throwable throwable, Object... args) {
        taggedLogger.log(Priority.INFO, null, throwable, args);
    }

    public static void w(Throwable throwable, Object... args) {
        taggedLogger.log(Priority.WARN, null, throwable, args);
    }

    public static void e(Throwable throwable, Object... args) {
        taggedLogger.log(Priority.ERROR, null, throwable, args);
    }

    public static void wtf(Throwable throwable, Object... args) {
        taggedLogger.log(Priority.ASSERT, null, throwable, args);
    }

    /**
     * These variants defer building the text until a writer accepts the level, and never pass a
     * throwable.
     */
    public static void v(MessageProvider messageProvider, Object... args) {
        taggedLogger.securedLog(Priority.VERBOSE, messageProvider, args);
    }

    public static void d(MessageProvider messageProvider, Object... args) {
        taggedLogger.securedLog(Priority.DEBUG, messageProvider, args);
    }

    public static void i(MessageProvider messageProvider, Object... args) {
        taggedLogger.securedLog(Priority.INFO, messageProvider, args);
    }

    public static void w(MessageProvider messageProvider, Object... args) {
        taggedLogger.securedLog(Priority.WARN, messageProvider, args);
    }

    public static void e(MessageProvider messageProvider, Object... args) {
        taggedLogger.securedLog(Priority.ERROR, messageProvider, args);
    }

    public static void wtf(MessageProvider messageProvider, Object... args) {
        taggedLogger.securedLog(Priority.ASSERT, messageProvider, args);
    }
}
