/*
 * Generic single-method mapping of a From value to a To value.
 */
package ru.fenvavo.aisino_a90lib.convert;

/**
 * One-way conversion.
 */
public interface Converter<From, To> {

    To convert(From from);
}
