/*
 * Holds a private copy of a byte array that can be read out or copied until clean zeroes it. After
 * that, every read or copy throws IllegalStateException, while isCleaned reports the state.
 */
package ru.fenvavo.utils.emv.taglib;

import java.util.Arrays;

public class GuardedValue
{
	private boolean cleaned;
	private final byte[] value;

	/**
	 * Copies the input, so later changes to the caller's array do not reach the held value.
	 */
	private GuardedValue(byte[] value)
	{
		if (value == null)
		{
			throw new IllegalArgumentException("GuardedValue can't be null!");
		}
		this.value = value.clone();
	}

	public static GuardedValue wrap(byte[] value)
	{
		return value == null ? null : new GuardedValue(value);
	}

	/**
	 * Copies first, then zeroes the caller's array, so the caller's array holds only zeros after
	 * the call.
	 */
	public static GuardedValue wrapAndCleanSource(byte[] value)
	{
		if (value == null)
		{
			return null;
		}
		GuardedValue guardedValue = new GuardedValue(value);
		cleanArray(value);
		return guardedValue;
	}

	/**
	 * Hands back a fresh copy and zeroes the held array, so a second call throws.
	 */
	public byte[] getAndClean()
	{
		checkCleaned();
		byte[] value = this.value.clone();
		clean();
		return value;
	}

	public static GuardedValue clone(GuardedValue guardedValue)
	{
		if (guardedValue == null)
		{
			return null;
		}
		guardedValue.checkCleaned();
		return new GuardedValue(guardedValue.value.clone());
	}

	public static GuardedValue cloneAndClean(GuardedValue guardedValue)
	{
		if (guardedValue == null)
		{
			return null;
		}
		guardedValue.checkCleaned();
		GuardedValue result = new GuardedValue(guardedValue.value.clone());
		guardedValue.clean();
		return result;
	}

	/**
	 * Can be repeated without error, since it only refills zeros and sets the flag.
	 */
	public void clean()
	{
		cleanArray(value);
		this.cleaned = true;
	}

	public boolean isCleaned()
	{
		return cleaned;
	}

	private static void cleanArray(byte[] value)
	{
		Arrays.fill(value, (byte) 0);
	}

	private void checkCleaned()
	{
		if (cleaned)
		{
			throw new IllegalStateException("The Guarded field has already cleaned");
		}
	}
}
