package ru.fenvavo.aisino_a90lib.utils;

import java.util.Map;

import java9.util.function.Consumer;
import java9.util.function.Function;
import java9.util.function.Supplier;

/**
 * Small helpers that keep null checks and lazy creation out of the callers.
 */
public class RefactorUtils {

    private RefactorUtils() {
    }

    /** The supplied value, or the default when it is null. */
    public static <T> T getValueOrDefault(Supplier<T> supplier, T defaultValue) {
        T value = supplier == null ? null : supplier.get();
        return value != null ? value : defaultValue;
    }

    /** Runs the action with the value when it is not null. */
    public static <T> void doIfNotNull(T value, Consumer<T> action) {
        if (value != null) {
            action.accept(value);
        }
    }

    /**
     * Lazily created singleton: the creator runs (once, under a lock) while the getter gives null,
     * then the getter's value is returned.
     */
    public static <T> T getAsSingleton(Supplier<T> getter, Runnable creator) {
        T value = getter.get();
        if (value == null) {
            synchronized (RefactorUtils.class) {
                value = getter.get();
                if (value == null) {
                    creator.run();
                    value = getter.get();
                }
            }
        }
        return value;
    }

    /** A getter of the map's value for the key (cast to the caller's type); a null map gives null. */
    @SuppressWarnings("unchecked")
    public static <T> Supplier<T> getGetterFromMap(Map<String, Object> map, String key) {
        return () -> map == null ? null : (T) map.get(key);
    }

    /** Sets the supplied value, or the default when it is null. */
    public static <T> void setIfNotNullGetOrDefault(Consumer<T> setter, Supplier<T> getter, T defaultValue) {
        setter.accept(getValueOrDefault(getter, defaultValue));
    }

    /** Sets the supplied value only when it is not null. */
    public static <T> void setIfNotNullGet(Consumer<T> setter, Supplier<T> getter) {
        T value = getter.get();
        if (value != null) {
            setter.accept(value);
        }
    }

    /** Starts a chain of steps that stops (gives null) at the first null. */
    public static <A> Elvis<A> startElvisChain(A value) {
        return new Elvis<>(value);
    }

    public static final class Elvis<A> {
        private final A value;

        private Elvis(A value) {
            this.value = value;
        }

        public <B> Elvis<B> next(Function<A, B> step) {
            return new Elvis<>(value == null ? null : step.apply(value));
        }

        public A get() {
            return value;
        }
    }
}
