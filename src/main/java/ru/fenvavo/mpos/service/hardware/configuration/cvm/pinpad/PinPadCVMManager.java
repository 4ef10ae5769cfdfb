/*
 * Verification rules for PIN pad readers. Each system requirement maps to one
 * PinPadVerificationManager strategy, which then decides from the amount-limit flag alone. Every
 * strategy uses the two-argument result constructor, so the operation is always allowed on this
 * path.
 */
package ru.fenvavo.mpos.service.hardware.configuration.cvm.pinpad;

import ru.fenvavo.mpos.service.data.dynamic.objects.SystemCVMRequirement;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.ReaderCVMManager;

public class PinPadCVMManager implements ReaderCVMManager {

    @Override
    public CVMManagementResult manage(SystemCVMRequirement systemCVMRequirement, boolean amountLimitExceeded) {
        PinPadVerificationManager verificationManager;
        // Requirements without a case here fall to DefaultManager; a null requirement throws
        // NullPointerException at the switch.
        switch(systemCVMRequirement) {
            case PIN:
                verificationManager = new PinPadVerificationManager.PinManager();
                break;
            case PIN_SIGN:
                verificationManager = new PinPadVerificationManager.PinSignManager();
                break;
            case SIGN:
                verificationManager = new PinPadVerificationManager.PinPadVerificationSignManager();
                break;
            case PINBYPASS:
                verificationManager = new PinPadVerificationManager.PinByPassManager();
                break;
            case PIN_PINBYPASS:
                verificationManager = new PinPadVerificationManager.PinPinByPassManager();
                break;
            default:
                verificationManager = new PinPadVerificationManager.DefaultManager();
        }

        return verificationManager.manage(amountLimitExceeded);
    }
}
