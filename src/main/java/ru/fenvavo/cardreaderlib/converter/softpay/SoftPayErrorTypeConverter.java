/*
 * Maps the SoftPay library's ErrorType categories onto the same ErrorEnumSoftPay values that
 * SoftPayErrorConverter returns, and any category without a case falls back to UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.converter.softpay;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumSoftPay;
import ru.fenvavo.softpaylibrary.enums.ErrorType;

public class SoftPayErrorTypeConverter extends NullableConverter<ErrorType, ErrorEnumSoftPay> {
    @Override
    protected ErrorEnumSoftPay convertForward(ErrorType value) {
        // As with any enum switch, a null value throws NullPointerException here. Names ending in
        // _ERROR mostly lose the suffix; for example CLEAR_PUBLIC_KEY_ERROR maps to
        // CLEAR_PUBLIC_KEYS, which SoftPayErrorConverter also returns for CLEAR_CAPKS_ERROR.
        switch (value) {
            case INITIALIZATION_ERROR:
                return ErrorEnumSoftPay.INITIALIZATION;
            case LOAD_AID_ERROR:
                return ErrorEnumSoftPay.LOAD_AID_ERROR;
            case CLEAR_AIDS_ERROR:
                return ErrorEnumSoftPay.CLEAR_AIDS;
            case LOAD_PUBLIC_KEYS_ERROR:
                return ErrorEnumSoftPay.LOAD_PUBLIC_KEYS;
            case CLEAR_PUBLIC_KEY_ERROR:
                return ErrorEnumSoftPay.CLEAR_PUBLIC_KEYS;
            case GET_DEVICE_INFO_ERROR:
                return ErrorEnumSoftPay.GET_DEVICE_INFO;
            case STOP_READER_ERROR:
                return ErrorEnumSoftPay.STOP_READER;
            case WRITE_TERMINAL_KEY_ERROR:
                return ErrorEnumSoftPay.WRITE_TERMINAL_KEY_ERROR;
            case GET_TLV_ERROR:
                return ErrorEnumSoftPay.GET_TLV;
            case READ_CARD_ERROR:
                return ErrorEnumSoftPay.READ_CARD;
            case START_TRANSACTION_ERROR:
                return ErrorEnumSoftPay.START_TRANSACTION_ERROR;
            case COMPLETE_TRANSACTION_ERROR:
                return ErrorEnumSoftPay.COMPLETE_TRANSACTION;
            // Categories with no case, such as any added to ErrorType later, report UNKNOWN rather
            // than throwing.
            default:
                return ErrorEnumSoftPay.UNKNOWN;
        }
    }
}
