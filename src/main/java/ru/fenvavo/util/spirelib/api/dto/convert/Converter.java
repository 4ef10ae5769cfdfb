/*
 * A single-method contract that turns one value into another; each implementation decides how null
 * is handled.
 */
package ru.fenvavo.util.spirelib.api.dto.convert;

public interface Converter<FROM, TO> {
    TO convert(FROM from);
}
