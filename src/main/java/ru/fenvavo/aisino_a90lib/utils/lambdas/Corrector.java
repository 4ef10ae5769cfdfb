package ru.fenvavo.aisino_a90lib.utils.lambdas;

/**
 * Corrects a value (for example trims or pads a string).
 */
public interface Corrector<T> {

    T correct(T value);
}
