/*
 * Describes which card-reading technologies are allowed for contactless use; each constant carries
 * a chip flag and a magnetic flag.
 */
package ru.fenvavo.aisino_common.enums;

public enum ContactlessMode {

	CHIP_MAGNETIC(true, true),
	CHIP(true, false),
	MAGNETIC(false, true),
	FORBIDDEN(false, false);

	private final boolean isChip;
	private final boolean isMagnetic;

	ContactlessMode(boolean isChip, boolean isMagnetic) {
		this.isChip = isChip;
		this.isMagnetic = isMagnetic;
	}

	public boolean isChip() {
		return isChip;
	}

	public boolean isMagnetic() {
		return isMagnetic;
	}

	/**
	 * Returns the constant whose isChip and isMagnetic equal the two arguments, so (true, false)
	 * gives CHIP and (false, false) gives FORBIDDEN.
	 */
	public static ContactlessMode getContactLessMode(
			boolean useCardEmul,
			boolean useCardMagn
	) {
		if (useCardEmul && useCardMagn) {
			return CHIP_MAGNETIC;
		}
		if (useCardEmul) {
			return CHIP;
		}
		if (useCardMagn) {
			return MAGNETIC;
		}
		return FORBIDDEN;
	}
}
