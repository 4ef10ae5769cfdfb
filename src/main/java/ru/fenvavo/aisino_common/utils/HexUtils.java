/*
 * Converts between hex text and bytes, and packs boolean arrays into hex digits four bits at a
 * time, most significant bit first.
 */
package ru.fenvavo.aisino_common.utils;

public class HexUtils {

	/**
	 * Turns each pair of characters into one byte, high nibble first, so "1F" gives 0x1F; an odd
	 * length makes the final charAt throw.
	 */
	public static byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Writes two uppercase digits per byte, so {0x0A} gives "0A".
	 */
	public static String byteArrayToHexString(byte[] array) {
		char[] hexArray = "0123456789ABCDEF".toCharArray();
		char[] hexChars = new char[array.length * 2];
		for (int j = 0; j < array.length; j++) {
			int v = array[j] & 0xFF;
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

	public static String booleanToHex(boolean... bits) {
		if (bits.length == 0) {
			return "0";
		}
		StringBuilder builder = new StringBuilder();

		final int BIT_IN_BYTE_COUNT = 4;

		int start = 0;
		// The leftmost group takes the remainder so that every later group is full. Six bits split
		// as 2 then 4, so true,false,true,true,false,false gives "2" then "C", which makes "2C".
		int end = bits.length % BIT_IN_BYTE_COUNT;
		if (end == 0) {
			end = BIT_IN_BYTE_COUNT;
		}
		builder.append(booleanToHexByte(start, end, bits));

		start = end;

		while (start < bits.length) {
			end = start + BIT_IN_BYTE_COUNT;
			builder.append(booleanToHexByte(start, end, bits));
			start = end;
		}
		// Integer.toHexString produces lowercase letters, so the result is converted to uppercase.
		return builder.toString().toUpperCase();
	}

	private static String booleanToHexByte(int start, int end, boolean[] bits) {
		if (end - start > 4 || start >= end) {
			throw new IllegalArgumentException("Interval should be at most 4 and at least 1");
		}
		int result = 0;
		for (int i = start; i < end; i++) {
			result <<= 1;
			if (bits[i]) result++;
		}
		return Integer.toHexString(result);
	}
}
