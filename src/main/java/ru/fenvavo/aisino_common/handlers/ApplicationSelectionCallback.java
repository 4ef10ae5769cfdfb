/*
 * Offers candidate applications for a manual choice; the chosen Integer goes back through the
 * Synchronization's unlockAndReturnValue, which ends its loop.
 */
package ru.fenvavo.aisino_common.handlers;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationForManualSelection;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

public interface ApplicationSelectionCallback {
	void onPromptApplicationSelection(List<ApplicationForManualSelection> applicationList, SynchronizeUtils.Synchronization<Integer> onApplicationSelectedAction);
}
