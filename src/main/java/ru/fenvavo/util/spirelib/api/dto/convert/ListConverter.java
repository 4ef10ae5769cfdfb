/*
 * Lifts an element converter to whole lists: a null list yields null through the base class, and
 * otherwise each element is converted in order into a new list.
 */
package ru.fenvavo.util.spirelib.api.dto.convert;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

public final class ListConverter<FROM, TO> extends NullableConverter<List<FROM>, List<TO>> {

    private final Converter<FROM, TO> converter;

    /**
     * The constructor is private, so wrap is the only way to create an instance.
     */
    private ListConverter(Converter<FROM, TO> converter) {
        this.converter = converter;
    }

    @Override
    protected List<TO> convertForward(List<FROM> froms) {
        // Null elements are handed to the wrapped converter as they are; whether they survive
        // depends on that converter.
        return StreamSupport.stream(froms)
                .map(converter::convert)
                .collect(Collectors.toList());
    }

    public static <FROM, TO> ListConverter<FROM, TO> wrap(Converter<FROM, TO> converter) {
        return new ListConverter<>(converter);
    }
}
