/*
 * Applies a single-element Validator to a whole list: every element that fails is logged as a
 * warning, and the list passes only when none fail. A null list fails and an empty list passes.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.logger.Logger;

public final class ListValidator<T> implements Validator<List<T>> {

    private final Validator<T> oneElementValidator;

    private ListValidator(Validator<T> oneElementValidator) {
        this.oneElementValidator = oneElementValidator;
    }

    public static <T> ListValidator<T> wrap(Validator<T> oneElementValidator) {
        return new ListValidator<>(oneElementValidator);
    }

    @Override
    public boolean validate(List<T> tags) {
        if (tags == null) {
            return false;
        }

        // Counting rather than using allMatch keeps the stream going past the first failure, so
        // every invalid element is logged.
        long countInvalids = StreamSupport.stream(tags)
                .filter(t -> !oneElementValidator.validate(t))
                .peek(v -> Logger.w("The element isn't valid %s", v))
                .count();

        return countInvalids == 0;
    }

}
