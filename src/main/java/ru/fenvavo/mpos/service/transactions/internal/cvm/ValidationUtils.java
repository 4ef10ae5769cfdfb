/*
 * Runs three card checks over one ValidationUtilsData and returns a single ErrorHandler, or null
 * when all pass. The checks run in fixed order, and a later failure replaces an earlier one. So a
 * PAN mismatch outranks a mandatory chip failure, which outranks chip acceptance.
 */
package ru.fenvavo.mpos.service.transactions.internal.cvm;

import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public class ValidationUtils {
    private ValidationUtilsData validationUtilsData;
    private ValidatorEmvTags validatorEmvTags;
    private ValidatorMandatoryChip validatorMandatoryChip;
    private ValidatorPans validatorPans;


    public ValidationUtils(ValidationUtilsData validationUtilsData) {
        this.validationUtilsData = validationUtilsData;

        this.validatorEmvTags = new ValidatorEmvTags();
        this.validatorMandatoryChip = new ValidatorMandatoryChip();
        this.validatorPans = new ValidatorPans();

    }

    /**
     * Null means valid. A non-null value is always one of ACCEPT_CHIP_CARD, MANDATORY_CHIP or
     * PAN_EQULSE.
     */
    public ErrorHandler isValid() {
        ErrorHandler error = null;
        boolean isEmvTagsValid = validatorEmvTags.isValid(validationUtilsData.getAllowChipCards(), validationUtilsData.getCardTransType());
        if(!isEmvTagsValid) {
            error = AllError.ACCEPT_CHIP_CARD;
        }
        boolean isMandatoryChipValid = validatorMandatoryChip.isValid(validationUtilsData.getMandatoryChip(), validationUtilsData.getEmvChipFallback(), validationUtilsData.getCardTransType());
        // Keeps the earlier error only if this check passes. For example, if both chip checks
        // fail, the result is MANDATORY_CHIP.
        error = isMandatoryChipValid? error: AllError.MANDATORY_CHIP;

        boolean isPansValid = validatorPans.isPansValid(validationUtilsData.getCardNumber(), validationUtilsData.getOriginalCardNumber(), validationUtilsData.getTransactionType(), validationUtilsData.getRefundType());
        // A PAN failure replaces any chip error, because it is checked last.
        return isPansValid? error: AllError.PAN_EQULSE;
    }
}
