/*
 * Translates error constants from the SoftPay library's Error enum into this library's
 * ErrorEnumSoftPay values through a single switch, so code above the converter sees only the local
 * enum. Many targets keep the source name, but several are renamed (for example
 * AIDS_VALIDATION_ERROR becomes LOAD_INCORRECT_AID_ERROR), and any constant without a case falls
 * back to UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.converter.softpay;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumSoftPay;

/**
 * Only convertForward is defined here, so this class maps from the library enum to the local one
 * and not back.
 */
public class SoftPayErrorConverter extends NullableConverter<ru.fenvavo.softpaylibrary.enums.Error, ErrorEnumSoftPay> {
    @Override
    protected ErrorEnumSoftPay convertForward(final ru.fenvavo.softpaylibrary.enums.Error error) {
        // A switch on a null enum reference throws NullPointerException, so this method must be
        // given a non-null error.
        switch (error) {
            case MAGSTRIPE_MODE_NOT_SUPPORTED:
                return ErrorEnumSoftPay.MAGSTRIPE_MODE_NOT_SUPPORTED;
            // The AID and CAPK cases map by meaning rather than by name: validation errors become
            // LOAD_INCORRECT_* values, absent errors become LOAD_*_ABSENT_ERROR values, and saving
            // errors become the general LOAD_AID_ERROR or LOAD_PUBLIC_KEYS.
            case AIDS_VALIDATION_ERROR:
                return ErrorEnumSoftPay.LOAD_INCORRECT_AID_ERROR;
            case AIDS_ABSENT_ERROR:
                return ErrorEnumSoftPay.LOAD_AID_ABSENT_ERROR;
            case AIDS_SAVING_ERROR:
                return ErrorEnumSoftPay.LOAD_AID_ERROR;
            case CLEAR_AIDS_ERROR:
                return ErrorEnumSoftPay.CLEAR_AIDS;
            case CAPKS_VALIDATION_ERROR:
                return ErrorEnumSoftPay.LOAD_INCORRECT_PUBLIC_KEY_ERROR;
            case CAPKS_ABSENT_ERROR:
                return ErrorEnumSoftPay.LOAD_PUBLIC_KEYS_ABSENT_ERROR;
            case CAPKS_SAVING_ERROR:
                return ErrorEnumSoftPay.LOAD_PUBLIC_KEYS;
            case CLEAR_CAPKS_ERROR:
                return ErrorEnumSoftPay.CLEAR_PUBLIC_KEYS;
            // Several names from here on lose their _ERROR suffix; for example
            // GET_DEVICE_INFO_ERROR maps to GET_DEVICE_INFO. SoftPayErrorTypeConverter produces
            // the same targets for its matching categories, so both converters report these
            // failures with one constant.
            case GET_DEVICE_INFO_ERROR:
                return ErrorEnumSoftPay.GET_DEVICE_INFO;
            case STOP_READER_ERROR:
                return ErrorEnumSoftPay.STOP_READER;
            case WRITE_TERMINAL_KEY_ERROR:
                return ErrorEnumSoftPay.WRITE_TERMINAL_KEY_ERROR;
            case DEVICE_NFC_ABSENT:
                return ErrorEnumSoftPay.DEVICE_NFC_ABSENT;
            case DEVICE_NFC_DISABLED:
                return ErrorEnumSoftPay.DEVICE_NFC_DISABLED;
            case READ_CARD_ERROR:
                return ErrorEnumSoftPay.READ_CARD;
            case READ_CARD_AID_ERROR:
                return ErrorEnumSoftPay.READ_CARD_AID_ERROR;
            case READ_CARD_CANCEL_ERROR:
                return ErrorEnumSoftPay.READ_CARD_CANCEL_ERROR;
            case READ_CARD_TIMEOUT_ERROR:
                return ErrorEnumSoftPay.READ_CARD_TIMEOUT_ERROR;
            case READ_CARD_CAPK_ERROR:
                return ErrorEnumSoftPay.READ_CARD_CAPK_ERROR;
            case READ_CARD_DECLINE_ERROR:
                return ErrorEnumSoftPay.READ_CARD_DECLINE_ERROR;
            case GET_TLV_ERROR:
                return ErrorEnumSoftPay.GET_TLV;
            case START_TRANSACTION_ERROR:
                return ErrorEnumSoftPay.START_TRANSACTION_ERROR;
            case COMPLETE_TRANSACTION_ERROR:
                return ErrorEnumSoftPay.COMPLETE_TRANSACTION;
            case INITIALIZATION_ERROR:
                return ErrorEnumSoftPay.INITIALIZATION;
            case NOT_SUPPORTED_CVM_TYPE:
                return ErrorEnumSoftPay.NOT_SUPPORTED_CVM_TYPE;
            case TRANSACTION_LIMIT_EXCEEDED:
                return ErrorEnumSoftPay.TRANSACTION_LIMIT_EXCEEDED;
            case PIN_FORM_DISPLAY_ERROR:
                return ErrorEnumSoftPay.PIN_FORM_DISPLAY_ERROR;
            case ENTER_PIN_TIMEOUT:
                return ErrorEnumSoftPay.ENTER_PIN_TIMEOUT;
            case ENTER_PIN_CANCELLED_BY_USER:
                return ErrorEnumSoftPay.ENTER_PIN_CANCELLED_BY_USER;
            case ENTER_PIN_INTERNAL_ERROR:
                return ErrorEnumSoftPay.ENTER_PIN_INTERNAL_ERROR;
            case EMPTY_CANDIDATES_LIST:
                return ErrorEnumSoftPay.EMPTY_CANDIDATES_LIST;
            case PROCESSING_ERROR:
                return ErrorEnumSoftPay.PROCESSING_ERROR;
            // Any constant without a case, including any added to the library enum later, becomes
            // UNKNOWN instead of failing, so a new library error needs its own case here to be
            // reported distinctly.
            default:
                return ErrorEnumSoftPay.UNKNOWN;
        }
    }
}
