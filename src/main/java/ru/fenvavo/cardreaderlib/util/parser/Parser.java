package ru.fenvavo.cardreaderlib.util.parser;

/**
 * Reads a value of type T from its text form.
 */
public interface Parser<T> {
    T parse(String value);
}
