/*
 * Generic helpers: null-aware setter calls, runs of callables that swallow exceptions, enum lookup
 * by code, a null-propagating chain and a small boolean expression builder. The builder starts
 * from createSpecification, whose positiveInit or negativeInit seeds the first term. Each and/or
 * call then compares its argument to the initial object with equals, and result() folds the terms
 * with AND binding tighter than OR.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.util.concurrent.Callable;

import java9.util.function.Consumer;
import java9.util.function.Function;
import java9.util.function.Supplier;
import java9.util.stream.Stream;

import ru.fenvavo.logger.Logger;

@SuppressWarnings("unused")
public class RefactorUtils {

    /**
     * The getter is called twice, once for the null test and once for the value.
     */
    public static <T> void setIfCanGet(Consumer<T> setter, Supplier<T> getter) {
        if (getter != null && getter.get() != null) {
            if (setter != null) {
                setter.accept(getter.get());
            }
        }
    }

    public static <T> OperationPrioritySpecificationIniciation<T> createSpecification(T object) {
        return new OperationPrioritySpecificationIniciation<>(object);
    }

    /**
     * Once any comparison matches, the result stays true. So this is first.equals(second) OR first
     * equals any leftover, and first must not be null.
     */
    public static <T> boolean multiOrCheck(T first, T second, T... leftovers) {
        boolean result = first.equals(second);
        for (T leftover : leftovers) {
            if (result || first.equals(leftover)) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * Any exception is logged through Logger.w and turned into a null return.
     */
    public static <T> T getOrPrintStackTrace(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            Logger.w(e);
            return null;
        }
    }

    public static <T> T getOrPrintStackTrace(Callable<T> callable, T defaultValue) {
        // A callable that returns null and one that throws both end up giving defaultValue.
        T returnValue = getOrPrintStackTrace(callable);
        if (returnValue != null) {
            return returnValue;
        } else {
            return defaultValue;
        }
    }

    public static <T extends Enum & EnumWithCode<Code>, Code> T getEnumByCodeWithFirstDefault(Class<T> classOf, Code code) {
        // Uses the first declared constant as the fallback; an enum with no constants throws
        // ArrayIndexOutOfBoundsException.
        return getEnumByCodeWithDefault(classOf.getEnumConstants()[0], code);
    }

    public static <T extends Enum & EnumWithCode<Code>, Code> T getEnumByCodeWithNullDefault(Class<T> classOf, Code code) {
        return Stream.of(classOf.getEnumConstants())
                .filter(value -> value.getCode().equals(code))
                .findFirst()
                .orElse(null);
    }

    public static <T extends Enum & EnumWithCode<Code>, Code> T getEnumByCodeWithDefault(T defaultValue, Code code) {
        // Constants come from the default's declaring class, so the default also decides which
        // enum is searched. A null code matches no constant's code and gives the default.
        T[] values = (T[]) defaultValue.getDeclaringClass().getEnumConstants();
        return Stream.of(values)
                .filter(value -> value.getCode().equals(code))
                .findFirst()
                .orElse(defaultValue);
    }

    public interface EnumWithCode<Code> {
        Code getCode();
    }

    public static <T> ElvisHelper<T> startElvisChain(T obj) {
        return new ElvisHelper<>(obj);
    }

    public static class ElvisHelper<InputType> {

        private InputType input;

        private ElvisHelper(InputType input) {
            this.input = input;
        }

        /**
         * Если результат промежуточного шага будет ноль, то
         * дальнейшие шаги сразу возвращаются и соотвественно
         * не выполняются
         *
         * @param func функция между значениями
         * @param <OutputType> выходное значение
         * @return новый ElvisHelper
         */
        public <OutputType> ElvisHelper<OutputType> next(Function<InputType, OutputType> func) {
            // Example: startElvisChain(null).next(f).get() returns null without calling f, and a
            // null func also yields a null link.
            OutputType newValue =  (input == null || func == null)? null : func.apply(input);
            return new ElvisHelper<OutputType>(newValue);
        }

        public InputType get() {
            return input;
        }
    }

    public static class OperationPrioritySpecificationIniciation<T> implements SpecificationIniciation<T> {
        private T initial;

        private OperationPrioritySpecificationIniciation(T initial) {
            this.initial = initial;
        }

        @Override
        public OperationPrioritySpecification<T> positiveInit(T positive) {
            return new OperationPrioritySpecification<>(initial, initial.equals(positive));
        }

        @Override
        public OperationPrioritySpecification<T> negativeInit(T negative) {
            // The first group is seeded with the negated comparison.
            return new OperationPrioritySpecification<>(initial, !initial.equals(negative));
        }
    }


    public static class OperationPrioritySpecification<T> implements Specification<T> {
        private T initial;
        private boolean result;
        private boolean temporaryResult;

        /**
         * result gathers the AND-groups already closed, and temporaryResult is the group still
         * open, seeded by the init comparison.
         */
        private OperationPrioritySpecification(T initial, boolean result) {
            this.initial = initial;
            this.result = false;
            this.temporaryResult = result;
        }

        @Override
        public OperationPrioritySpecification<T> and(T check) {
            boolean checkResult = initial.equals(check);
            temporaryResult = temporaryResult && checkResult;
            return this;
        }

        @Override
        public OperationPrioritySpecification<T> or(T check) {
            boolean checkResult = initial.equals(check);
            // or closes the open AND-group into result and opens a new group with this comparison.
            result = result || temporaryResult;
            temporaryResult = checkResult;
            return this;
        }

        @Override
        public OperationPrioritySpecification<T> andNot(T check) {
            boolean checkResult = initial.equals(check);
            temporaryResult = temporaryResult && !checkResult;
            return this;
        }

        @Override
        public OperationPrioritySpecification<T> orNot(T check) {
            boolean checkResult = initial.equals(check);
            result = result || temporaryResult;
            temporaryResult = !checkResult;
            return this;
        }

        @Override
        public boolean result() {
            // Example with initial "b": positiveInit("a").and("b").or("b") gives a first group of
            // false, then a new group of true, so result() is true, the same as (a && b) || b.
            return (result) || temporaryResult;
        }
    }

    public interface SpecificationIniciation<T> {
        Specification<T> positiveInit(T positive);
        Specification<T> negativeInit(T negative);
    }

    public interface Specification<T> {
        Specification<T> and(T check);
        Specification<T> or(T check);
        Specification<T> andNot(T check);
        Specification<T> orNot(T check);
        boolean result();
    }


}
