/*
 * Lifts a one-item converter to whole lists; instances come only from wrap.
 */
package ru.fenvavo.mpos.service.commons;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;

public final class ListConverter<From, To> {
	private final Converter<From, To> converter;

	private ListConverter(final Converter<From, To> converter) {
		this.converter = converter;
	}

	public List<To> convertAll(final List<From> source) {
		final List<To> result = new ArrayList<>();
		// A null source gives a new empty list, not null; otherwise elements are converted in
		// order, nulls included, into a fresh list.
		if (source == null) {
			return result;
		}
		for (final From current : source) {
			result.add(converter.convert(current));
		}
		return result;
	}

	public static <S, T> ListConverter<S, T> wrap(final Converter<S,T> converter) {
		return new ListConverter<>(converter);
	}
}
