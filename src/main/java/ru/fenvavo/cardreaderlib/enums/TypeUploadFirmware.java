package ru.fenvavo.cardreaderlib.enums;

/**
 * Configuration file of a reader's firmware.
 */
public enum TypeUploadFirmware {
    MASTER_CONFIG,
    TERMINAL_CONFIG,
    SECURITYMODE_CONFIG,
    CURRENCY_CONFIG,
    CAKEYS_CONFIG,
    ICCAPP_CONFIG,
    CONTACTLESS_CONFIG
}
