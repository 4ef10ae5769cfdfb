/*
 * Hex conversion helpers: parse space-separated hex text into bytes, decode bytes as ASCII text,
 * and format bytes or characters as uppercase hex. removeSpaces feeds fromHexString, which in turn
 * underlies convertHexToString and changeZeroOnSpace.
 */
package ru.fenvavo.cardreaderlib.util;

import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

public class UtilHex {

	private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
	
	/**
	 * Конвертирует hex строку в массив байт
	 * 
	 * @param hexString
	 *            hex строка
	 * @return массив байт
	 */
	public static byte[] fromHexString(String hexString) {
		// Spaces are stripped first, so "0A FF" and "0AFF" both give {0x0A, (byte) 0xFF}. Each
		// pair goes through Integer.parseInt, so a non-hex character throws NumberFormatException,
		// and the cast keeps the low 8 bits, turning 255 into -1.
		String s = UtilHex.removeSpaces(hexString);
		int len = s.length();
		// An empty or all-space string returns an empty array before the length check runs.
		if (len == 0) {
			return new byte[] {};
		}
		if (s.length() % 2 != 0) {
			throw new IllegalArgumentException(
					"Input string must contain an even number of characters: "
							+ s);
		}

		final byte result[] = new byte[s.length() / 2];
		final char enc[] = s.toCharArray();
		StringBuilder curVal;
		for (int i = 0; i < enc.length; i += 2) {
			curVal = new StringBuilder(2);
			curVal.append(enc[i]).append(enc[i + 1]);
			result[i / 2] = (byte) Integer.parseInt(curVal.toString(), 16);
		}

		return result;
	}

	public static String convertHexToString(String hex) {
		String text;
		byte[] bytes = UtilHex.fromHexString(hex);
		// Every Java platform must support ASCII, so the wrapped exception is not expected. Bytes
		// above 0x7F decode to the replacement character.
		try {
			text = new String(bytes, "ASCII");
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}

		return text;
	}
	
	public static String convertHexToString(byte[] bytes) {
		String text;
		try {
			text = new String(bytes, "ASCII");
		} catch (UnsupportedEncodingException ex) {
			throw new RuntimeException(ex);
		}

		return text;
	}
	
	/**
	 * Replaces each zero byte with 0x30, the ASCII digit '0', so "41 00" gives {0x41, 0x30}.
	 */
	public static byte[] changeZeroOnSpace(String hex) {
		byte[] bytes = UtilHex.fromHexString(hex);
		for (int i=0; i<bytes.length; i++) {
			if (bytes[i] == 0) {
				bytes[i] = 0x30;
			}
		}
		return bytes;
	}
	
	private static String removeSpaces(String str) {
		// Only the space character is a delimiter, so tabs and line breaks remain and then fail
		// hex parsing.
		StringTokenizer st = new StringTokenizer(str, " ", false);
		StringBuilder buf = new StringBuilder();
		while (st.hasMoreElements()) {
			buf.append(st.nextElement());
		}
		return buf.toString();
	}

	/**
	 * Gives the same output as ByteUtils.bytesToHex: uppercase pairs separated by single spaces,
	 * such as "0A FF".
	 */
	public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for( int j = 0; j < bytes.length; j++ ) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int k = 0; k < hexChars.length; k++) {
            stringBuilder.append(hexChars[k]);
            if (k % 2 == 1) {
            	stringBuilder.append(" ");
			}
		}
        return stringBuilder.toString().trim();

    }
      
    public static String stringToHexFull(String asciiString) {
	    StringBuffer hex = new StringBuffer();

	    char[] ca = asciiString.toCharArray();
	    for ( int i = 0; i < ca.length; i++) {
	      int ch = asciiString.charAt(i);
	      // Left-pads every char to four hex digits, so 'A' gives "0041" and a char of 0x416 gives
	      // "0416". A char is 16-bit, so four digits always suffice.
	      if ( ch <= 15 ) {
	    	  hex.append("000");
	      } else if ( ch <= 255 ) {
	    	  hex.append("00");
	      } else  if ( ch <= 4095 ) {
	    	  hex.append("0");
	      }
	      
	    	  hex.append(Integer.toHexString(ch).toUpperCase());
	    }

	    return hex.toString();
  	  }  
  
  	  public static String stringToHexAscii(String asciiString) {
		    StringBuffer hex = new StringBuffer();

		    char[] ca = asciiString.toCharArray();
		    for ( int i = 0; i < ca.length; i++) {
		      int ch = asciiString.charAt(i);
		      // Only values from 0 to 15 are padded, so "A\t" gives "4109", while chars above 0xFF
		      // produce three or four digits.
		      if ( ch <= 15 ) {
		    	  hex.append("0");
		      } 		      
		      hex.append(Integer.toHexString(ch).toUpperCase());
		    }

		    return hex.toString();
	  	  }
}
