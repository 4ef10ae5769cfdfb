/*
 * Maps the cardholder verification requirement codes, such as "PIN" or "PIN/SIGN", to constants,
 * and NO has the empty code.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum SystemCVMRequirement {
    NO(""), PIN("PIN"), PIN_SIGN("PIN/SIGN"), SIGN("SIGN"), PINBYPASS("PINBYPASS"), PIN_PINBYPASS("PIN/PINBYPASS");

    private final String code;

    SystemCVMRequirement(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Compares each constant's code with equals, so a null, unknown or differently cased code, or
     * "", all return NO.
     */
    public static SystemCVMRequirement getByCode(String code) {
        for (SystemCVMRequirement systemCVMRequirement : SystemCVMRequirement.values()) {
            if (systemCVMRequirement.getCode().equals(code)) {
                return systemCVMRequirement;
            }
        }
        return SystemCVMRequirement.NO;
    }
}
