package ru.fenvavo.aisino_a90lib.transaction;

import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Asked for the settings of the on-screen PIN keyboard; the answer goes to the synchronization.
 */
public interface CustomizeKeyboardCallback {

    void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization);
}
