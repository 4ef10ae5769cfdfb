/*
 * Provides null-safe navigation through a chain of functions. startElvisChain wraps a value in
 * ElvisHelper, and each step applies a function to the held value. The first null value or null
 * function switches the chain to ElvisFinisher, which ignores every later step and returns null
 * from get().
 */
package ru.fenvavo.cardreaderlib.util;

import java9.util.function.Function;

public class ElvisChain {
    /**
     * A null input starts a chain whose first step already returns a finisher.
     */
    public static <T> Elvis<T> startElvisChain(T input){
        return new ElvisHelper<>(input);
    }

    private static class ElvisHelper<InputType> implements Elvis<InputType>{
        private InputType input;

        private ElvisHelper(InputType input) {
            this.input = input;
        }

           @Override
        public <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> function) {
            // A function that returns null is still wrapped in a helper; the next step catches
            // that null, or get() returns it.
            if(input == null || function == null){
                return new ElvisFinisher<>();
            }
            return new ElvisHelper<>(function.apply(input));
        }

        @Override
        public <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> function, OutputType defaultValue) {
            if(input == null || function == null){
                return new ElvisFinisher<>();
            }
            OutputType output = function.apply(input);
            return new ElvisHelper<>(output != null ? output : defaultValue);
        }

        @Override
        public InputType get() {
            return input;
        }
    }

    /**
     * The terminal state of a broken chain, which holds nothing: every call returns another
     * finisher and get() returns null.
     */
    private static class ElvisFinisher<InputType> implements Elvis<InputType>{

        @Override
        public <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> function) {
            return new ElvisFinisher<>();
        }

        @Override
        public <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> function, OutputType defaultValue) {
            return new ElvisFinisher<>();
        }

        @Override
        public InputType get() {
            return null;
        }
    }

    /**
     * For example, startElvisChain(a).next(A::getB).nextWithDefault(B::getName, "").get() gives ""
     * when getName returns null, but gives null when a or getB is null.
     */
    public interface Elvis<InputType>{
        <OutputType> Elvis<OutputType> next(Function<InputType, OutputType> function);
        <OutputType> Elvis<OutputType> nextWithDefault(Function<InputType, OutputType> function, OutputType defaultValue);
        InputType get();
    }
}
