/*
 * Turns EMV tags into one string of tag numbers, padding two-character numbers to four.
 */
package ru.fenvavo.util.spirelib.util.tags;

import java.util.Collection;

import ru.fenvavo.utils.emv.taglib.EmvTag;

public final class SpireEmvTagsToStringConverter
{
	/**
	 * Only two-character numbers get the "00" prefix: "82" becomes "0082", while "9F26" stays as
	 * is.
	 */
	public static String convert(EmvTag emvTag)
	{
		StringBuilder result = new StringBuilder();
		String code = emvTag.getTagNumber();
		if (code.length() == 2)
		{
			code = "00" + code;
		}
		result.append(code);
		return result.toString();
	}

	/**
	 * Joins the numbers with no separator, in the collection's iteration order, so tags 57 then
	 * 9F26 give "00579F26".
	 */
	public static String convert(final Collection<EmvTag> tagsSet)
	{
		StringBuilder tagList = new StringBuilder();
		for (final EmvTag tag : tagsSet)
		{
			tagList.append(convert(tag));
		}
		return tagList.toString();
	}
}
