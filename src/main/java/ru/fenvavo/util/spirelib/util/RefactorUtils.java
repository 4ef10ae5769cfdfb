/*
 * Small helpers for lazy initialization and null-guarded actions.
 */
package ru.fenvavo.util.spirelib.util;

import java9.util.function.Consumer;
import java9.util.function.Supplier;

public class RefactorUtils {

    /**
     * Runs valueInit only if the checker sees null both before and inside a lock on
     * RefactorUtils.class, a lock shared by every caller. Because reads outside the lock are
     * unguarded, the backing field should be volatile.
     */
    public static <T> T getAsSingleton(Supplier<T> valueInitChecker, Runnable valueInit) {
        if (valueInitChecker.get() == null) {
            synchronized (RefactorUtils.class) {
                if (valueInitChecker.get() == null) {
                    valueInit.run();
                }
            }
        }
        return valueInitChecker.get();
    }

    public static <T> void doIfNotNull (T value, Consumer<T> action) {
        if (value != null) action.accept(value);
    }

}
