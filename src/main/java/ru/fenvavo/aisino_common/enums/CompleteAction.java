package ru.fenvavo.aisino_common.enums;

/**
 * What the caller must do after completion.
 */
public enum CompleteAction {
    NO_REQUIRES,
    REVERSAL
}
