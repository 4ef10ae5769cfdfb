package ru.fenvavo.mpos.service.network.utils;

/**
 * The null and emptiness helpers of the network layer: those of the common
 * {@link ru.fenvavo.mpos.service.commons.utils.EmptyUtils} and a string check.
 */
public class EmptyUtils extends ru.fenvavo.mpos.service.commons.utils.EmptyUtils {

    /**
     * True when the string is there and not empty.
     */
    public static boolean nonNullString(String value) {
        return value != null && !value.isEmpty();
    }
}
