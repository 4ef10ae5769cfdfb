/*
 * Read-card handler that may be asked to choose an application, then receives either data or an
 * error.
 */
package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.command.results.ReadCardResultData;

public interface ReadCardCallbackHandler extends ApplicationSelectionCallback, ErrorCallback {
	void onReadCardSuccess(ReadCardResultData data);
}
