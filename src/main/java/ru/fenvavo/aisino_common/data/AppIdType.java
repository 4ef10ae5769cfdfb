package ru.fenvavo.aisino_common.data;

/**
 * Interface an AID is configured for.
 */
public enum AppIdType {
    CONTACT,
    CONTACTLESS
}
