package ru.fenvavo.mpos.service.commons.miscellaneous;

/**
 * Conversion in both directions: forward from the first type, backward from the second.
 */
public interface ConverterDuo<First, Second> {
    Second forward(First source);

    First backward(Second source);
}
