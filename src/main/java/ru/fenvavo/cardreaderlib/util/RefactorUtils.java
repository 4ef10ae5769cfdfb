package ru.fenvavo.cardreaderlib.util;

/**
 * Shortcuts for null-safe chains of getters.
 */
public final class RefactorUtils {

    private RefactorUtils() {
    }

    /**
     * Starts a chain in which a null at any step makes the final get() return null.
     */
    public static <T> ElvisChain.Elvis<T> startElvisChain(T input) {
        return ElvisChain.startElvisChain(input);
    }
}
