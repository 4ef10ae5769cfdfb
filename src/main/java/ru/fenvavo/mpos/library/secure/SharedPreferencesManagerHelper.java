/*
 * Reads and writes a single SharedPreferences entry by Java type; the manager uses it when values
 * are stored without encryption. Both methods accept String, Boolean, Integer, Float and Long,
 * selected through ClassUtils checks, and throw IllegalArgumentException for any other type.
 */
package ru.fenvavo.mpos.library.secure;

import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.commons.utils.ClassUtils;

public class SharedPreferencesManagerHelper {

    @SuppressWarnings("unchecked")
    <T> T getTypedValueFromPrefs(
            final SharedPreferences preferences,
            final String key,
            final T defValue,
            final Class<T> type
    ) {
        // A missing key returns defValue here, so the fallback arguments passed to the getters
        // below are never used for missing keys.
        if (!preferences.contains(key)) return defValue;
        // If the entry was stored with a different type than the one requested, the
        // SharedPreferences getter throws ClassCastException.
        if (ClassUtils.isString(type)) {
            return (T) preferences.getString(key, null);
        } else if (ClassUtils.isBoolean(type)) {
            return (T) (Boolean) preferences.getBoolean(key, false);
        } else if (ClassUtils.isInteger(type)) {
            return (T) (Integer) preferences.getInt(key, Integer.MIN_VALUE);
        } else if (ClassUtils.isFloat(type)) {
            return (T) (Float) preferences.getFloat(key, Float.MIN_VALUE);
        } else if (ClassUtils.isLong(type)) {
            return (T) (Long) preferences.getLong(key, Long.MIN_VALUE);
        } else {
            throw new IllegalArgumentException("Unexpected type");
        }
    }

    @SuppressWarnings("unchecked")
    <T> void putTypedValueToPrefs(
            final SharedPreferences.Editor editor,
            final String key,
            final T value,
            final Class<T> type
    ) {
        // A null value removes the key before any type check, so null is accepted even for an
        // unsupported type.
        if (value == null) editor.remove(key);
        else if (ClassUtils.isString(type))
            editor.putString(key, (String) value);
        else if (ClassUtils.isBoolean(type))
            editor.putBoolean(key, (Boolean) value);
        else if (ClassUtils.isInteger(type))
            editor.putInt(key, (Integer) value);
        else if (ClassUtils.isFloat(type))
            editor.putFloat(key, (Float) value);
        else if (ClassUtils.isLong(type)) editor.putLong(key, (Long) value);
        else throw new IllegalArgumentException("Unexpected type");
    }
}
