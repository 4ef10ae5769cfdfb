package ru.fenvavo.mpos.service.commons.miscellaneous;

/**
 * Converter that maps null to null and hands every other value to convertForward.
 */
public abstract class NullableConverter<From, To> implements Converter<From, To> {

    @Override
    public To convert(From source) {
        return source == null ? null : convertForward(source);
    }

    protected abstract To convertForward(From source);
}
