package ru.fenvavo.aisino_common.enums;

/**
 * Master key purpose: PIN key, authentication (MAC) key, data key.
 */
public enum MasterKeyType {
    PK,
    AK,
    DK
}
