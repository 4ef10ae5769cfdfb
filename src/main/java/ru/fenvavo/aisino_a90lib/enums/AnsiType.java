package ru.fenvavo.aisino_a90lib.enums;

/**
 * MAC algorithm: ANSI X9.9 (single DES CBC) or ANSI X9.19 (retail MAC, 3DES on the last block).
 */
public enum AnsiType {
    X_9_9,
    X_9_19
}
