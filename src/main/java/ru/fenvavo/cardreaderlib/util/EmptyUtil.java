/*
 * Helpers for null and empty strings that pick defaults, call setters only when a value is
 * present, and find the first non-null value. The functional types and Stream come from the java9
 * backport packages rather than from java.util.
 */
package ru.fenvavo.cardreaderlib.util;

import java9.util.function.Consumer;
import java9.util.function.Supplier;
import java9.util.stream.Stream;

public class EmptyUtil {
    public static String valueOrDefault(String value, String orDefault){
        // Only null and "" count as missing, so a string of spaces is returned as it is.
        return value == null || value.equals("") ? orDefault : value;
    }

    public static boolean notEmpty(String value){
        return value != null && !value.isEmpty();
    }

    public static void setIfNotNullAndNotEmpty(Consumer<String> consume, String value){
        if(value != null && !value.isEmpty() && consume != null){
            consume.accept(value);
        }
    }

    /**
     * A non-empty value is passed to the consumer without a null check; with an empty value, a
     * null consumer raises IllegalArgumentException.
     */
    public static void setNotEmptyValueOrDefault(Consumer<String> consume, String value, String defaultValue){
        if(notEmpty(value)){
            consume.accept(value);
        }else if(consume != null){
            consume.accept(defaultValue);
        }else{
            throw new IllegalArgumentException("Illegal consumer");
        }
    }

    public static String nonNullToString(Object object){
        return object == null ? "null" : object.toString();
    }

    public static <T> void setNotNullGotValue(Supplier<T> getSupplier, Consumer<T> consumer){
        // getSupplier.get() is called twice, once to test and once to pass on, so the supplier
        // should return the same value both times.
        if(getSupplier == null || getSupplier.get() == null || consumer == null) return;
        consumer.accept(getSupplier.get());
    }

    @SafeVarargs
    public static <T> T getFirstNotNullValue(T... values){
        return Stream.of(values)
                .filter(EmptyUtil::notNull)
                .findFirst()
                .orElseGet(() -> null);
    }

    public static <T> T getIfNotNullOrDefault(Supplier<T> supplier, T orDefaultValue){
        // Like setNotNullGotValue, this calls supplier.get() a second time when the first call
        // returns non-null.
        return supplier == null || supplier.get() == null ? orDefaultValue : supplier.get();
    }

    public static <T> boolean notNull(T value){
        return value != null;
    }
}
