/*
 * Kinds of smartpos operation; each maps to one DTO class and one operation class.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

public enum SmartposOperationType {
    MAC_CALCULATION,
    LOAD_KEY,
    ENCRYPT_BY_SESSION_KEY
}
