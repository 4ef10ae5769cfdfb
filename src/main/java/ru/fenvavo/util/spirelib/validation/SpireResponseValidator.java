/*
 * Checks framed text messages marked by STX, ETX and ACK codes. validate compares a check
 * character computed by CheckCharacterCalculator with the character after ETX, checkConsistency
 * tests the frame layout, and checkIfACKIsFirst looks only at the first character. The methods
 * share no state and can be called in any order.
 */
package ru.fenvavo.util.spirelib.validation;

import static ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode.ACK;
import static ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode.ETX;
import static ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode.STX;

import ru.fenvavo.util.spirelib.util.CheckCharacterCalculator;

public class SpireResponseValidator
{

	private static final int MINIMAL_CORRECT_LENGTH = 4;

	/**
	 * Splits the message at the first ETX and computes the check character over the text before
	 * it, minus its first character. For STX, "AB", ETX, C the result is true only when the value
	 * computed for "AB" equals C.
	 */
	public boolean validate(String message)
	{
		int etxInString = message.indexOf(ETX.getCode());
		String[] messageParts = new String[2];
		boolean isCorrect = false;
		if (etxInString >= 0)
		{
			messageParts[0] = message.substring(0, etxInString);
			if (etxInString < message.length())
			{
				messageParts[1] = message.substring(etxInString + 1);
				byte lrc = CheckCharacterCalculator.calculateCheckCharacter(messageParts[0].substring(1));
				if (messageParts[0].charAt(messageParts[0].length() - 1) == ETX.getCharCode())
				{
					isCorrect = (lrc == ETX.getCharCode());
				}
				else if (messageParts[1].length() == 1)
				{
					isCorrect = (lrc == messageParts[1].charAt(0));
				}
			}
		}
		return isCorrect;
	}

	/**
	 * Returns false for null, for fewer than four characters, for no leading STX or for no ETX.
	 * Otherwise it returns false only when there is a single ETX and it is the last character: STX
	 * "AB" ETX gives false, while STX "AB" ETX plus one more character gives true.
	 */
	public boolean checkConsistency(String message)
	{
		if (message == null || message.length() < MINIMAL_CORRECT_LENGTH)
		{
			return false;
		}
		if (message.charAt(0) != STX.getCharCode())
		{
			return false;
		}
		if (!message.contains(String.valueOf(ETX.getCharCode())))
		{
			return false;
		}
		else
		{
			// Counts ETX characters as the length lost when all of them are removed.
			int numberOfEtxs = (message.length() - message.replace(String.valueOf(ETX.getCharCode()), "").length());
			return (numberOfEtxs != 1 || message.charAt(message.length() - 1) != ETX.getCharCode());
		}
	}

	public boolean checkIfACKIsFirst(String message)
	{
		return (message != null && message.length() != 0 && message.charAt(0) == ACK.getCharCode());
	}
}
