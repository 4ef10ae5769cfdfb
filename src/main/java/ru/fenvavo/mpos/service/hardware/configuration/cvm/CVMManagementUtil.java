/*
 * Picks the verification rules by reader kind and delegates to them: a PIN pad reader uses
 * PinPadCVMManager, and any other reader uses OldReaderCVMManager. A new manager is created on
 * every call, and no state is kept between calls.
 */
package ru.fenvavo.mpos.service.hardware.configuration.cvm;

import ru.fenvavo.mpos.service.data.dynamic.objects.SystemCVMRequirement;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.old.OldReaderCVMManager;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.pinpad.PinPadCVMManager;

public class CVMManagementUtil {

    public CVMManagementResult manage(SystemCVMRequirement systemCVMRequirement, boolean amountLimitExceeded,
                                      boolean pinPadSupported
    ) {
        ReaderCVMManager cvmManager;
        if (pinPadSupported) {
            cvmManager = new PinPadCVMManager();
        } else {
            cvmManager = new OldReaderCVMManager();
        }

        return cvmManager.manage(systemCVMRequirement, amountLimitExceeded);
    }
}
