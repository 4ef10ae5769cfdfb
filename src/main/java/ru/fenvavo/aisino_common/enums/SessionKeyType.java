package ru.fenvavo.aisino_common.enums;

/**
 * Session (working) key purpose: PIN key, authentication (MAC) key, data key.
 */
public enum SessionKeyType {
    PK,
    AK,
    DK
}
