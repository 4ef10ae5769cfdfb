package ru.fenvavo.aisino_a90lib.utils;

/**
 * Merging of settings.
 */
public class MergeUtils {

    private MergeUtils() {
    }

    /** The new value when there is one, otherwise the old one is kept (a missing value removes nothing). */
    public static <T> T mergeWithoutRemoving(T oldValue, T newValue) {
        return newValue != null ? newValue : oldValue;
    }
}
