/*
 * A template that turns a null input into a null result and passes only non-null values to
 * convertForward.
 */
package ru.fenvavo.util.spirelib.api.dto.convert;

public abstract class NullableConverter<FROM, TO> implements Converter<FROM, TO> {

    @Override
    public final TO convert(FROM from) {
        if (from == null) {
            return null;
        } else {
            return convertForward(from);
        }
    }

    protected abstract TO convertForward(FROM from);
}
