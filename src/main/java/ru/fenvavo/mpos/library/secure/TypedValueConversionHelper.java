/*
 * Converts the five supported value types to byte arrays and back through matching ByteArrayUtils
 * pairs for encrypted preference storage. Null maps to null in both directions, and any other type
 * throws IllegalArgumentException.
 */
package ru.fenvavo.mpos.library.secure;

import ru.fenvavo.mpos.service.commons.utils.ClassUtils;
import ru.fenvavo.mpos.service.data.utils.ByteArrayUtils;

public class TypedValueConversionHelper {

    @SuppressWarnings("unchecked")
    <T> T typedValueFromBytes(final byte[] plain, final Class<T> type) {
        // A null array yields null, not a default, so loadData can return null even when a
        // defValue was given.
        if (plain == null) return null;
        if (ClassUtils.isBoolean(type)) return (T) ByteArrayUtils.booleanFromArray(plain);
        else if (ClassUtils.isString(type))
            return (T) ByteArrayUtils.stringFromArray(plain);
        else if (ClassUtils.isInteger(type))
            return (T) (Integer) ByteArrayUtils.intFromArray(plain);
        else if (ClassUtils.isFloat(type))
            return (T) (Float) ByteArrayUtils.floatFromArray(plain);
        else if (ClassUtils.isLong(type))
            return (T) (Long) ByteArrayUtils.longFromArray(plain);
        else throw new IllegalArgumentException("Unexpected type");
    }

    @SuppressWarnings("unchecked")
    <T> byte[] typedValueToBytes(final T value, final Class<T> type) {
        // A null value yields null before the type is checked, so an unsupported type paired with
        // a null value does not throw.
        if (value == null) return null;
        if (ClassUtils.isBoolean(type)) return ByteArrayUtils.arrayFromBoolean((Boolean) value);
        else if (ClassUtils.isString(type)) return ByteArrayUtils.arrayFromString((String) value);
        else if (ClassUtils.isInteger(type)) return ByteArrayUtils.arrayFromInt((Integer) value);
        else if (ClassUtils.isFloat(type)) return ByteArrayUtils.arrayFromFloat((Float) value);
        else if (ClassUtils.isLong(type)) return ByteArrayUtils.arrayFromLong((Long) value);
        else throw new IllegalArgumentException("Unexpected type");
    }
}
