// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the operation an error happened in.
package ru.fenvavo.softpaylibrary.enums;

public enum ErrorType {
    INITIALIZATION_ERROR,
    LOAD_AID_ERROR,
    CLEAR_AIDS_ERROR,
    LOAD_PUBLIC_KEYS_ERROR,
    CLEAR_PUBLIC_KEY_ERROR,
    GET_DEVICE_INFO_ERROR,
    STOP_READER_ERROR,
    WRITE_TERMINAL_KEY_ERROR,
    GET_TLV_ERROR,
    READ_CARD_ERROR,
    START_TRANSACTION_ERROR,
    COMPLETE_TRANSACTION_ERROR
}
