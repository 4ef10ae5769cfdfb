/*
 * Maps error codes reported by the external card reader library onto the application's own
 * AllReaderErrorConv values. convertForward runs a switch with one case per recognised library
 * constant, each picking the target constant of the same name, and sends every unlisted constant
 * to UNKNOWN. After the match it copies the library error's extra description text onto the chosen
 * value, so the converted result carries both the code and its free-text detail. The class
 * implements only convertForward, from library type to application type.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * The type parameters read source first and target second: AllReaderError from the library goes in
 * and AllReaderErrorConv comes out, matching the signature of convertForward.
 */
public class AllReaderErrorConverter extends NullableConverter<AllReaderError, AllReaderErrorConv> {

    /**
     * Builds its result in two steps: first it picks the target constant by a name-for-name match,
     * then it writes the description onto it. A null argument makes the switch throw
     * NullPointerException, so this method cannot handle null by itself.
     */
    @Override
    public AllReaderErrorConv convertForward(AllReaderError allReaderError) {
        // This variable has no initial value. The default branch makes sure every path assigns it,
        // which is what lets the compiler accept its use after the switch.
        AllReaderErrorConv allReaderErrorConv;
        // Every case ends in break, so control reaches the shared description step instead of
        // returning early. Leaving out a break would let the next case overwrite the assignment.
        switch (allReaderError) {
            // Each case maps to the constant with the identical name, for example
            // CHIP_READ_FAILURE in gives CHIP_READ_FAILURE out. A library constant needs its own
            // case here, or it becomes UNKNOWN.
            case ACCEPT_CHIP_CARD:
                allReaderErrorConv = AllReaderErrorConv.ACCEPT_CHIP_CARD;
                break;
            case AIDS_LOADING:
                allReaderErrorConv = AllReaderErrorConv.AIDS_LOADING;
                break;
            case APPLICATION_SELECTION_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.APPLICATION_SELECTION_FAILURE;
                break;
            case BATTERY_TOO_LOW:
                allReaderErrorConv = AllReaderErrorConv.BATTERY_TOO_LOW;
                break;
            case CARD_ACTION_ANALYSIS_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.CARD_ACTION_ANALYSIS_FAILURE;
                break;
            case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.CARDHOLDER_VERIFICATION_METHOD_FAILURE;
                break;
            case CHIP_ACCESS:
                allReaderErrorConv = AllReaderErrorConv.CHIP_ACCESS;
                break;
            case CHIP_READ_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.CHIP_READ_FAILURE;
                break;
            case COMPLETION_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.COMPLETION_FAILURE;
                break;
            case DUKPT_KEY_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.DUKPT_KEY_FAILURE;
                break;
            case ERROR_PIN_BY_PASS:
                allReaderErrorConv = AllReaderErrorConv.ERROR_PIN_BY_PASS;
                break;
            case EXP_DATE:
                allReaderErrorConv = AllReaderErrorConv.EXP_DATE;
                break;
            case GENERAL_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.GENERAL_FAILURE;
                break;
            case INITIATE_APPLICATION_PROCESSING_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.INITIATE_APPLICATION_PROCESSING_FAILURE;
                break;
            case MAGSTRIPE_MODE_NOT_SUPPORTED:
                allReaderErrorConv = AllReaderErrorConv.MAGSTRIPE_MODE_NOT_SUPPORTED;
                break;
            case MANDATORY_CHIP:
                allReaderErrorConv = AllReaderErrorConv.MANDATORY_CHIP;
                break;
            case MKSK_KEY_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.MKSK_KEY_FAILURE;
                break;
            case NO_ANSWER_TO_RESET:
                allReaderErrorConv = AllReaderErrorConv.NO_ANSWER_TO_RESET;
                break;
            case NO_SUPPORTED_APPLICATIONS:
                allReaderErrorConv = AllReaderErrorConv.NO_SUPPORTED_APPLICATIONS;
                break;
            case OFFLINE_DATA_AUTHENTICATION_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.OFFLINE_DATA_AUTHENTICATION_FAILURE;
                break;
            case PAN_EQULSE:
                allReaderErrorConv = AllReaderErrorConv.PAN_EQULSE;
                break;
            case PROCESS_RESTRICTIONS_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.PROCESS_RESTRICTIONS_FAILURE;
                break;
            case PUBLIC_KEY_LOADING:
                allReaderErrorConv = AllReaderErrorConv.PUBLIC_KEY_LOADING;
                break;
            case READ_APPLICATION_DATA_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.READ_APPLICATION_DATA_FAILURE;
                break;
            case RETURNED_BY_TIMEOUT:
                allReaderErrorConv = AllReaderErrorConv.RETURNED_BY_TIMEOUT;
                break;
            case SWIPED_READ_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.SWIPED_READ_FAILURE;
                break;
            case TERMINAL_ACTION_ANALYSIS_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.TERMINAL_ACTION_ANALYSIS_FAILURE;
                break;
            case TERMINAL_RISK_MANAGEMENT_FAILURE:
                allReaderErrorConv = AllReaderErrorConv.TERMINAL_RISK_MANAGEMENT_FAILURE;
                break;
            case TIME_OUT:
                allReaderErrorConv = AllReaderErrorConv.TIME_OUT;
                break;
            case TPK_ACCESS:
                allReaderErrorConv = AllReaderErrorConv.TPK_ACCESS;
                break;
            case TRANSACTION_TERMINATED:
                allReaderErrorConv = AllReaderErrorConv.TRANSACTION_TERMINATED;
                break;
            case USER_TIME_OUT:
                allReaderErrorConv = AllReaderErrorConv.USER_TIME_OUT;
                break;
            case NOT_ALLOWED:
                allReaderErrorConv = AllReaderErrorConv.NOT_ALLOWED;
                break;
            case CARD_BLOCKED:
                allReaderErrorConv = AllReaderErrorConv.CARD_BLOCKED;
                break;
            case EMV_PIN_CANCEL:
                allReaderErrorConv = AllReaderErrorConv.EMV_PIN_CANCEL;
                break;
            case FIRMWARE_UPLOAD_ABORTED:
                allReaderErrorConv = AllReaderErrorConv.FIRMWARE_UPLOAD_ABORTED;
                break;
            case CARD_REMOVED:
                allReaderErrorConv = AllReaderErrorConv.CARD_REMOVED;
                break;
            case NOT_ACCEPTED:
                allReaderErrorConv = AllReaderErrorConv.NOT_ACCEPTED;
                break;
            case DUPLICATE_AID:
                allReaderErrorConv = AllReaderErrorConv.DUPLICATE_AID;
                break;
            case NOT_SUPPORTED_CVM_TYPE:
                allReaderErrorConv = AllReaderErrorConv.NOT_SUPPORTED_CVM_TYPE;
                break;
            case TIMEOUT_ENTERING_PIN:
                allReaderErrorConv = AllReaderErrorConv.TIMEOUT_ENTERING_PIN;
                break;
            case USER_CANCELLED:
                allReaderErrorConv = AllReaderErrorConv.USER_CANCELLED;
                break;
            case TRANSACTION_LIMIT_EXCEEDED:
                allReaderErrorConv = AllReaderErrorConv.TRANSACTION_LIMIT_EXCEEDED;
                break;
            case DECLINED_OFFLINE:
                allReaderErrorConv = AllReaderErrorConv.DECLINED_OFFLINE;
                break;
            case ENTER_PIN_DISPLAY_ERROR:
                allReaderErrorConv = AllReaderErrorConv.ENTER_PIN_DISPLAY_ERROR;
                break;
            case ENTER_PIN_INTERNAL_ERROR:
                allReaderErrorConv = AllReaderErrorConv.ENTER_PIN_INTERNAL_ERROR;
                break;
            case DEVICE_NFC_DISABLED:
                allReaderErrorConv = AllReaderErrorConv.DEVICE_NFC_DISABLED;
                break;
            case DEVICE_NFC_ABSENT:
                allReaderErrorConv = AllReaderErrorConv.DEVICE_NFC_ABSENT;
                break;
            // Any library constant not listed above lands here and becomes UNKNOWN. The reader's
            // description is still copied below, so the detail of an unmapped error is kept.
            default:
                allReaderErrorConv = AllReaderErrorConv.UNKNOWN;
        }
        // Each result is a static constant shared by every caller, not a fresh object. The
        // description written here therefore stays on that constant until a later conversion to
        // the same constant writes another one. Whatever value the library error holds, null
        // included, is copied as is.
        allReaderErrorConv.setOtherErrorReaderDescription(allReaderError.getOtherErrorReaderDescription());

        // The returned value carries both the mapped code and the copied description.
        return allReaderErrorConv;
    }

}
