/*
 * Null-safe check that a string has at least one character.
 */
package ru.fenvavo.aisinoprinterlib.utils;

public class StringUtils {
	public static boolean isNotEmpty(String string) {
		return string != null && !string.isEmpty();
	}
}
