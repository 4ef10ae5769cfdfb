/*
 * Provides null-handling helpers that read optional values through suppliers and write them
 * through consumers, using the java9 backport function and stream types. Despite their names, the
 * "last" getters return the first non-null value in argument order. They evaluate suppliers lazily
 * and stop at the first non-null.
 */
package ru.fenvavo.util.spirelib.util;

import java9.util.function.Consumer;
import java9.util.function.Supplier;
import java9.util.stream.Stream;

public class EmptyUtils {
    /**
     * Returns true when the varargs array is null, is empty, or holds only nulls; empty strings
     * count as present.
     */
    public static boolean isEmpty(Object... objects) {
        if (objects != null) {
            for (Object object : objects) {
                if (object != null) return false;
            }
        }
        return true;
    }

    /**
     * A null object becomes the four-letter text "null" rather than a null reference.
     */
    public static String nonNullToString(Object object) {
        return object == null ? "null" : object.toString();
    }

    public static boolean nonNullString(String text) {
        return text != null && !text.isEmpty();
    }

    /**
     * The supplier is called twice, once to test for null and once to get the value passed on.
     */
    public static <T> void setNotNullGotValue(Supplier<T> valueSupplier, Consumer<T> valueSetter) {
        if (valueSupplier == null) return;
        if (valueSupplier.get() == null) return;
        if (valueSetter == null) return;
        valueSetter.accept(valueSupplier.get());
    }

    public static <T> void checkNotNull(T value) {
        if (value == null) throw new IllegalArgumentException("illegal null value");
    }

    @SafeVarargs
    public static <T> T getLastNotNullGotValueOrDefault(T defaultValue, Supplier<T> ... valueSuppliers) {
        return java9.util.stream.Stream.of(valueSuppliers)
                .map(supplier -> supplier == null ? null : supplier.get())
                .filter(EmptyUtils::notNull)
                .findFirst()
                .orElseGet (() -> defaultValue);
    }

    @SafeVarargs
    public static <T> T getLastNotNullGotValue(Supplier<T> ... valueSuppliers) {
        return Stream.of(valueSuppliers)
                .map(getter -> getter == null ? null : getter.get())
                .filter(EmptyUtils::notNull)
                .findFirst()
                .orElse(null);
    }

    @SafeVarargs
    public static <T> T getLastNotNullValue(T ... values) {
        return java9.util.stream.Stream.of(values)
                .filter(EmptyUtils::notNull)
                .findFirst()
                .orElseGet (() -> null);
    }

    /**
     * The getter is invoked only when keyValue is non-null, and its result may itself be null.
     */
    public static <T> T getIfKeyValueNotNullOrDefault(Object keyValue, Supplier<T> valueGetter, T defaultValue) {
        if (keyValue != null) {
            return valueGetter.get();
        } else {
            return defaultValue;
        }
    }

    /**
     * The editor receives the getter's result even when that result is null.
     */
    public static <T> void setIfKeyValueNotNullFromGetter(Object keyValue, Consumer<T> editor, Supplier<T> valueGetter) {
        if (keyValue != null) {
            editor.accept(valueGetter.get());
        }
    }

    public static <T> void setIfNotNull(Consumer<T> editor, T value) {
        if (value == null || editor == null) {
            return;
        }
        editor.accept(value);
    }

    public static <T> boolean notNull(T object) {
        return object != null;
    }
}
