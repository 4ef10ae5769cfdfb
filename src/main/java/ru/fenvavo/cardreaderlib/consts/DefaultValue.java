/*
 * Shared default constants for card reading: hex strings for terminal capabilities and tags
 * DF03–DF05, plus the card read timeout.
 */
package ru.fenvavo.cardreaderlib.consts;

public class DefaultValue {
	public static final String terminalCapabilities = "e0f0c8";
	public static final String tagDf03 = "FC50808800";
	public static final String tagDf04 = "0000000000";
	public static final String tagDf05 = "FC50808800";
	public static final int defaultCardReadingTimeoutMillis = 60 * 1000; // 60 seconds
}
