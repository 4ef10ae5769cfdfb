/*
 * Compares number pairs in order and returns true when the first unequal pair has its larger value
 * first, or when all pairs are equal.
 */
package ru.fenvavo.mpos.service.network.utils;

import java9.util.Optional;
import java9.util.stream.Stream;

import ru.fenvavo.mpos.service.network.Pair;

public class CompareUtils {
    @SafeVarargs
    public static <T extends Number> boolean deepCompareByParameters(Pair<T, T> pair, Pair<T, T>... pairs) {

        Optional<Integer> firstNonZeroDiff = Stream.of(Stream.of(pair), Stream.of(pairs))
                .flatMap(p -> p)
                .map(p -> p.first.intValue() - p.second.intValue())
                .filter(p -> p != 0)
                .findFirst();

        if (firstNonZeroDiff.isEmpty())
            return true;

        return firstNonZeroDiff.get() > 0;
    }
}
