/*
 * Null-handling helpers built on the java9 backport functional types: emptiness checks,
 * conditional setter calls and selection of the first non-null value.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java9.util.function.Consumer;
import java9.util.function.Supplier;
import java9.util.stream.Stream;

@SuppressWarnings("unused")
public class EmptyUtils {

    /**
     * True for a null array, an empty array or one whose elements are all null; an empty string
     * still counts as present.
     */
    public static boolean isEmpty(Object... items) {
        if (items != null) {
            for (Object object : items) {
                if (object != null) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String nonNullToString(Object object) {
        return object == null ? "null" : object.toString();
    }


    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * The getter is called twice, once for the emptiness test and once to supply the value.
     */
    public static void setNotEmptyGotString(Supplier<String> getter, Consumer<String> setter) {
        if (getter != null && isNotEmpty(getter.get())) {
            if (setter != null) {
                setter.accept(getter.get());
            }
        }
    }

    public static <T> void setNotNullGotValue(Supplier<T> getter, Consumer<T> setter) {
        if (getter != null && getter.get() != null) {
            if (setter != null) {
                setter.accept(getter.get());
            }
        }
    }

    /**
     * Throws IllegalArgumentException rather than NullPointerException.
     */
    public static <T> void checkNotNull(T object) {
        if (object == null) {
            throw new IllegalArgumentException("illegal null value");
        }
    }


    @SafeVarargs
    public static <T> T getLastNotNullGotValueOrDefault(T defaultValue, Supplier<T>... getters) {

        // Suppliers run in argument order, and findFirst stops the stream at the first non-null
        // result, so later suppliers are never called; null suppliers are skipped. Example:
        // getters returning null, "a", "b" give "a".
        return Stream.of(getters)
                .map(tSupplier -> {
                    if (tSupplier == null) {
                        return null;
                    }
                    return tSupplier.get();
                })
                .filter(EmptyUtils::isNotNull)
                .findFirst()
                .orElseGet(() -> defaultValue);
    }

    @SafeVarargs
    public static <T> T getLastNotNullGotValue(Supplier<T>... getters) {
        return getLastNotNullGotValueOrDefault(null, getters);
    }

    @SafeVarargs
    public static <T> T getLastNotNullValue(T... values) {
        // Returns the first non-null value in argument order, or null when all of them are null.
        return Stream.of(values)
                .filter(EmptyUtils::isNotNull)
                .findFirst()
                .orElseGet(() -> null);
    }

    public static <T> T getIfKeyValueNotNullOrDefault(Object keyValue,
                                                      Supplier<T> getter,
                                                      T defaultValue) {
        // The getter runs only when keyValue is non-null, so it can rely on the key being present.
        if (keyValue != null) {
            return getter.get();
        } else {
            return defaultValue;
        }
    }

    public static <T> void setIfNotNull(Consumer<T> setter, T value) {
        // A null value or a null setter makes this a no-op.
        if (value == null || setter == null) {
            return;
        }
        setter.accept(value);
    }

    public static <T> boolean isNotNull(T object) {
        return object != null;
    }

    public static <T> boolean isNull(T object) {
        return object == null;
    }


}
