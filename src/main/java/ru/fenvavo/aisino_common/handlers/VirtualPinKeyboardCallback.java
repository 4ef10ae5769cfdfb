package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Asked for extra settings of the on-screen PIN keyboard; the answer goes to unlockAndReturnValue of the given synchronization.
 */
public interface VirtualPinKeyboardCallback extends ErrorCallback {

    void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization);
}
