package ru.fenvavo.mpos.service.commons.miscellaneous;

/**
 * One-way conversion of a value.
 */
public interface Converter<From, To> {
    To convert(From source);
}
