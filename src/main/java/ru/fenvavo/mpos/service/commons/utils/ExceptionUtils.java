/*
 * Passes a throwable to the current thread's uncaught-exception handler instead of throwing it.
 */
package ru.fenvavo.mpos.service.commons.utils;

public class ExceptionUtils {

  public static void proxyThrowableToUncaughtException(final Throwable throwable) {
    Thread currentThread = Thread.currentThread();
    currentThread.getUncaughtExceptionHandler()
        .uncaughtException(currentThread, throwable);
  }
}
