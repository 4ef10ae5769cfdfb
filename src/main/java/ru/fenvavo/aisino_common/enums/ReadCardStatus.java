package ru.fenvavo.aisino_common.enums;

/**
 * Lists card-reading statuses: either a detected card event or a prompt naming which entry methods
 * to use.
 */
public enum ReadCardStatus {
	CARD_INSERTED,
	CARD_TAPPED,
	CARD_SWIPED,
	REMOVE_CARD,
	COMPLETE_MOBILE_INSTRUCTION,
	INSERT_CARD,
	TAP_CARD,
	SWIPE_CARD,
	INSERT_OR_TAP_CARD,
	INSERT_OR_SWIPE_CARD,
	TAP_OR_SWIPE_CARD,
	INSERT_OR_TAP_OR_SWIPE_CARD,
	USE_CHIP
}
