package ru.fenvavo.mpos.service.commons.miscellaneous;

/**
 * Two-way converter that maps null to null in both directions; convert is the forward direction.
 */
public abstract class NullableConverterDuo<First, Second> extends NullableConverter<First, Second>
        implements ConverterDuo<First, Second> {

    @Override
    public Second forward(First source) {
        return convert(source);
    }

    @Override
    public First backward(Second source) {
        return source == null ? null : convertBackward(source);
    }

    protected abstract First convertBackward(Second source);
}
