/*
 * Kinds of smartpos operation; both DTO and result converters dispatch on them.
 */
package ru.fenvavo.mpos.service.internal.smartpos;

public enum SmartposOperationType
{
    ENCRYPT_BY_SESSION_KEY,
    MAC_CALCULATION,
    LOAD_KEY,
}
