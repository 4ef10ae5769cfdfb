package ru.fenvavo.cardreaderlib.enums;

/**
 * Outcome of cardholder verification. CVM_FAIL means verification raised an error, unlike NO_CVM,
 * where none was performed.
 */
public enum OutcomeCvm {

    /**
     * Проверка с помощью мобильного устройства
     */
    MOBILE,

    /** Проверка-подпись чека*/
    SIGNATURE,

    /** Проверка пин и подпись чека*/
    PIN_AND_SIGN,

    /** Проверка пин */
    PIN,

    /** Нет проверки */
    NO_CVM,

    /** При проверке возникла ошибка */
    CVM_FAIL

}
