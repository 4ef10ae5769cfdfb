/*
 * Lists three transaction requests: register, confirm and reversal of last.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum TransactionRequest {
    REGISTER, CONFIRM, REVERSAL_OF_LAST
}
