/*
 * Exact-class tests against five boxed types. Primitive classes such as int.class and any subclass
 * return false, and a null argument throws NullPointerException.
 */
package ru.fenvavo.mpos.service.commons.utils;

@SuppressWarnings("unused")
public class ClassUtils {

    public static boolean isString(Class<?> clazz) {
        return clazz.equals(String.class);
    }

    public static boolean isLong(Class<?> clazz) {
        return clazz.equals(Long.class);
    }

    public static boolean isInteger(Class<?> clazz) {
        return clazz.equals(Integer.class);
    }

    public static boolean isBoolean(Class<?> clazz) {
        return clazz.equals(Boolean.class);
    }

    public static boolean isFloat(Class<?> clazz) {
        return clazz.equals(Float.class);
    }
}
