package ru.fenvavo.mpos.service.transactions.data;

/**
 *  Customer verification method options
 */
public enum OutcomeCvm {
    MOBILE,

    /**
     * Signature of the cardholder confirms the operation
     */
    SIGNATURE,

    /**
     * Sign and enter the pin on the software keyboard confirm the operation
     */
    PIN_AND_SIGN,

    /**
     * Entering a PIN on the software keyboard confirms the operation
     */
    PIN,

    /**
     * The operation does not require any confirmation
     */
    NO_CVM,


    /**
     * Something went wrong in the process of interacting with the card reader
     */
    CVM_FAIL;

    /**
     * PIN_AND_SIGN counts both as signed and as PIN entered; MOBILE, NO_CVM and CVM_FAIL count as
     * neither.
     */
    public boolean isSign() {
        return this == SIGNATURE || this == PIN_AND_SIGN;
    }

    public boolean isPinEntered() {
        return this == PIN || this == PIN_AND_SIGN;
    }
}
