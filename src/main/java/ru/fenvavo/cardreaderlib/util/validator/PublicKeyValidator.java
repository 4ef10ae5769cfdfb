/*
 * Accepts a PublicKey only if all of these hold: it is non-null, it has a non-null index, and its
 * key passes EmptyUtil.notEmpty and is at most 496 characters. Its application id must pass
 * notEmpty and be exactly 10 characters, and its exponent must pass notEmpty and be at most 6
 * characters. Its application id, index and key must also each have even length. The checks run in
 * that order and stop at the first failure.
 */
package ru.fenvavo.cardreaderlib.util.validator;

import java9.util.Objects;
import java9.util.function.Predicate;
import java9.util.stream.Stream;

import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.util.EmptyUtil;

public class PublicKeyValidator implements Validator<PublicKey> {

    @Override
    public boolean validate(PublicKey publicKey) {
        // isEqual tested against the same object is always true, so the chain really starts at
        // nonNull.
        return Predicate.<PublicKey>isEqual(publicKey).and(Objects::nonNull)
                .and(v -> checkIndex(v.getIndex()))
                .and(v -> checkKey(v.getKey()))
                .and(v -> checkId(v.getApplicationId()))
                .and(v -> checkExponent(v.getExponent()))
                .and(this::isAidFieldsEvenLength)
                .test(publicKey);
    }

    private boolean checkKey(String key) {
        return EmptyUtil.notEmpty(key) && key.length() <= 496;
    }

    private boolean checkId(String id) {
        return EmptyUtil.notEmpty(id) && id.length() == 10;
    }

    private boolean checkExponent(String exponent) {
        return EmptyUtil.notEmpty(exponent) && exponent.length() <= 6;
    }

    private boolean checkIndex(String index) {
        // An empty index passes here and also passes the even-length check, because zero is even.
        return index != null;
    }

    private boolean isAidFieldsEvenLength(PublicKey key) {
        return Stream.of(key.getApplicationId(), key.getIndex(), key.getKey())
                .allMatch(this::isEvenLength);
    }

    private boolean isEvenLength(String value) {
        if (value == null) {
            return true;
        }

        return value.length() % 2 == 0;
    }
}
