package ru.fenvavo.cardreaderlib.converter;

/**
 * Returns null for null input, so convertForward only ever receives non-null values.
 */
public abstract class NullableConverter<FROM, TO> {

    public final TO convert(FROM from) {
        if (from == null) {
            return null;
        }
        return convertForward(from);
    }

    protected abstract TO convertForward(FROM from);
}
