package ru.fenvavo.cardreaderlib.util.validator;

/**
 * Tells whether a value may be handed to a reader.
 */
public interface Validator<T> {
    boolean validate(T value);
}
