/*
 * Default maximum and minimum limit values, each an eight-character digit string.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.common;

public class DefaultConfigurationVariables {

    public static final String maxLimit = "77359400";
    public static final String minLimit =  "00000000";
}
