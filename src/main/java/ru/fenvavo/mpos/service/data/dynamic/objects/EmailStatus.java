package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * What to do with a customer e-mail for an e-commerce operation.
 */
public enum EmailStatus {
    SEND,
    SKIP,
    APPEND
}
