/*
 * Maps the PIN, PIN-bypass and signature flags of a CardVerificationMethod to a
 * SystemCVMRequirement. The three flags are combined into one integer and switched on.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.io.Serializable;

import ru.fenvavo.mpos.service.data.utils.BooleanUtils;

public class CvmCalculator implements Serializable {

    public CvmCalculator() {

    }

    public SystemCVMRequirement calculateCvmRequirement(CardVerificationMethod cardVerificationMethod) {
        // All three flags must be present; if any is null, no combination is computed and NO is
        // returned.
        if (cardVerificationMethod.getPin() == null || cardVerificationMethod.getSign() == null || cardVerificationMethod.getPinByPass() == null)
            return SystemCVMRequirement.NO;

        final int cvr = BooleanUtils.booleanArrayToInteger(cardVerificationMethod.getPin(), cardVerificationMethod.getPinByPass(), cardVerificationMethod.getSign());

        switch (cvr) {
            case 1:
                return SystemCVMRequirement.SIGN;
            case 2:
                return SystemCVMRequirement.PINBYPASS;
            case 4:
                return SystemCVMRequirement.PIN;
            case 5:
                return SystemCVMRequirement.PIN_SIGN;
            case 6:
                return SystemCVMRequirement.PIN_PINBYPASS;
            // Any value not listed above, such as 0, 3 or 7, falls back to NO.
            default:
                return SystemCVMRequirement.NO;
        }
    }
}
