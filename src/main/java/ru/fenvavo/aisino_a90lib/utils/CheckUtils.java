package ru.fenvavo.aisino_a90lib.utils;

import java9.util.function.Predicate;
import java9.util.function.Supplier;

/**
 * Checks and polling loops.
 */
public class CheckUtils {

    private static final long POLL_PAUSE_MS = 10;

    /**
     * Calls the supplier until the stop condition holds for its result and returns that result.
     * When timeoutMs passes first, timeoutResult is returned.
     */
    public <T> T loopWhileTimeoutOrLoopCondition(int timeoutMs, Supplier<T> supplier, T timeoutResult, Predicate<T> stopCondition) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            T result = supplier.get();
            if (stopCondition.test(result)) {
                return result;
            }
            try {
                Thread.sleep(POLL_PAUSE_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return timeoutResult;
            }
        }
        return timeoutResult;
    }

    /**
     * A single-length key (16 hex digits), or a double-length key whose two halves are equal, so it
     * works as single DES.
     */
    public boolean isKeySymmetrical(String hexKey) {
        if (hexKey == null || hexKey.length() % 2 != 0) {
            return false;
        }
        if (hexKey.length() == 16) {
            return true;
        }
        if (hexKey.length() != 32) {
            return false;
        }
        return hexKey.substring(0, 16).equalsIgnoreCase(hexKey.substring(16));
    }
}
