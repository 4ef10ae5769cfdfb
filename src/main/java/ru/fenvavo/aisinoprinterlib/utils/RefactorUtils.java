/*
 * Null-tolerant lookup helpers. They find an enum constant by its getCode value, and they pull a
 * value out of an object or collection, using a fallback when the input or the result is null.
 */
package ru.fenvavo.aisinoprinterlib.utils;

import java.util.Collection;

import java9.util.function.Function;
import java9.util.stream.Stream;
import java9.util.stream.StreamSupport;

public class RefactorUtils {

	/**
	 * Uses the first declared constant as the default. An enum with no constants would throw
	 * ArrayIndexOutOfBoundsException here.
	 */
	public static <T extends Enum<T> & EnumWithCode<Code>, Code> T getEnumByCodeWithFirstDefault(Class<T> enumType, Code value) {
		T[] enumConstants = enumType.getEnumConstants();
		return getEnumByCodeWithDefault(enumConstants[0], value);
	}

	public static <T extends Enum<T> & EnumWithCode<Code>, Code> T getEnumByCodeWithNullDefault(Class<T> enumType, Code value) {
		T[] enumConstants = enumType.getEnumConstants();
		// Matching calls equals on each constant's code, so a constant whose code is null throws
		// NullPointerException. A null value matches nothing and returns null.
		return Stream.of(enumConstants)
				.filter(item -> item.getCode().equals(value))
				.findFirst()
				.orElse(null);
	}

	public static <T extends Enum<T> & EnumWithCode<Code>, Code> T getEnumByCodeWithDefault(T defaultConstant, Code value) {
		// getDeclaringClass still finds the enum class when the default constant has its own body.
		return Stream.of(defaultConstant.getDeclaringClass().getEnumConstants())
				.filter(item -> item.getCode().equals(value))
				.findFirst()
				.orElse(defaultConstant);
	}


	public static <ListElement, Value> Value getFirstNotNullValueFromCollectionOrDefault(Collection<ListElement> items, Function<ListElement, Value> valueSearcher, Value orDefault) {
		if (items == null || valueSearcher == null) {
			return orDefault;
		}
		// Null items are skipped before valueSearcher runs, and null results are skipped after it.
		// For example, items [null, a, b], where a maps to null and b maps to 5, return 5.
		return StreamSupport.stream(items)
				.filter(RefactorUtils::notNull) // filter null items
				.map(valueSearcher)
				.filter(RefactorUtils::notNull)
				.findFirst()
				.orElse(orDefault);
	}

	public static boolean notNull(Object input) {
		return input != null;
	}

	public static <Input, Value> Value getValueFromNotNullObjectOrDefault(Input object, Function<Input, Value> valueSearcher, Value byDefault) {
		// The fallback is used for a null input or searcher, and also when the searcher returns
		// null.
		Value value = object == null || valueSearcher == null ? byDefault : valueSearcher.apply(object);
		return value != null ? value : byDefault;
	}

	public interface EnumWithCode<Code> {
		Code getCode();
	}
}
