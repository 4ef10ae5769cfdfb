package ru.fenvavo.mpos.service.authorization.data;

/**
 * Available types of authorization with token
 */
public enum ExternalTokenType {
    /**
     * Adding a constant requires a matching case in ExternalTokenTypeConverter.
     */
    BASIC,
    ONLINE_BANK
}
