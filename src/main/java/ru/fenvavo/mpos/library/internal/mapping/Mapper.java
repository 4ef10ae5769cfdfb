package ru.fenvavo.mpos.library.internal.mapping;

/**
 * Turns an internal result into the one handed to the app.
 */
public interface Mapper<S, D> {

    D transform(S source);
}
