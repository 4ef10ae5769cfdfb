/*
 * Immutable outcome of choosing a cardholder verification: the method, the PIN bypass setting, and
 * whether the operation may proceed.
 */
package ru.fenvavo.mpos.service.hardware.configuration.cvm;

public class CVMManagementResult {

    private final VerificationMethod verificationMethod;
    private final PinByPass pinByPass;
    private final boolean operationAllowed;

    /**
     * The two-argument form always marks the operation as allowed; only the three-argument form
     * can refuse it.
     */
    public CVMManagementResult(VerificationMethod verificationMethod, PinByPass pinByPass) {
        this.verificationMethod = verificationMethod;
        this.pinByPass = pinByPass;
        this.operationAllowed = true;
    }

    public CVMManagementResult(VerificationMethod verificationMethod, PinByPass pinByPass, boolean operationAllowed) {
        this.verificationMethod = verificationMethod;
        this.pinByPass = pinByPass;
        this.operationAllowed = operationAllowed;
    }

    public VerificationMethod getVerificationMethod() {
        return verificationMethod;
    }

    public PinByPass getPinByPass() {
        return pinByPass;
    }

    public boolean isOperationAllowed() {
        return operationAllowed;
    }
}
