/*
 * Two token kinds, carried by AuthorizationToken alongside the token string.
 */
package ru.fenvavo.mpos.library.external.authorization.data;

public enum ExternalTokenType {
    BASIC,
    ONLINE_BANK
}
