/*
 * Default terminal action code strings; TAC_DEFAULT and TAC_ONLINE hold the same value.
 */
package ru.fenvavo.util.spirelib.data;

public class DefaultTacValues {
    public static final String TAC_DEFAULT = "FE50BCA000";
    public static final String TAC_DENIAL = "0010000000";
    public static final String TAC_ONLINE = "FE50BCA000";
}
