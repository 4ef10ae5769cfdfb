/*
 * Receives card-reading status changes, from detected cards to entry prompts.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public interface CardStatusCallbackHandler {
	void onStatusChanged(ReadCardStatus cardStatus);
}
