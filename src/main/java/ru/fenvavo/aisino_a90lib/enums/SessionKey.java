package ru.fenvavo.aisino_a90lib.enums;

/**
 * Session keys: MAC key (TAK), data key (TDK), PIN key (TPK).
 */
public enum SessionKey {
    TAK,
    TDK,
    TPK
}
