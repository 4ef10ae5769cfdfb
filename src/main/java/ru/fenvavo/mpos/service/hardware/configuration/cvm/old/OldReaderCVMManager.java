/*
 * Verification rules for readers without PIN pad support. The result never asks for PIN, and the
 * bypass setting always stays UNDEFINED.
 */
package ru.fenvavo.mpos.service.hardware.configuration.cvm.old;

import ru.fenvavo.mpos.service.data.dynamic.objects.SystemCVMRequirement;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.PinByPass;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.ReaderCVMManager;
import ru.fenvavo.mpos.service.hardware.configuration.cvm.VerificationMethod;

public class OldReaderCVMManager implements ReaderCVMManager {

    @Override
    public CVMManagementResult manage(SystemCVMRequirement systemCVMRequirement, boolean amountLimitExceeded) {
        VerificationMethod verificationMethod = VerificationMethod.UNDEFINED;
        PinByPass pinByPass = PinByPass.UNDEFINED;
        boolean operationAllowed = true;
        // A null requirement throws NullPointerException here, as any switch on a null enum does.
        switch (systemCVMRequirement) {
            case SIGN:
                verificationMethod = VerificationMethod.SIGN;
                break;
            case PIN:
            // Requirements that need a PIN refuse the operation outright, whatever the amount.
            case PIN_PINBYPASS:
                operationAllowed = false;
                break;
            // Every other requirement, PIN_SIGN and PINBYPASS included, allows the operation only
            // while under the amount limit, with no method set. Example: PINBYPASS with the limit
            // exceeded gives UNDEFINED and not allowed.
            default:
                operationAllowed = !amountLimitExceeded;
        }

        return new CVMManagementResult(verificationMethod, pinByPass, operationAllowed);
    }
}
