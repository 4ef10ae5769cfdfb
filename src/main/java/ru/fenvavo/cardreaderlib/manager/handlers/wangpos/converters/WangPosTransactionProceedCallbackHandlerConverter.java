package ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters;

import m4bank.ru.wangposlib.handlers.TransactionProceedCallbackHandler;

/**
 * The terminal's "go on with the transaction" callback, kept until the host has answered. The
 * library keeps the terminal's own handler, so backward hands it on as it is.
 */
public class WangPosTransactionProceedCallbackHandlerConverter {
    public TransactionProceedCallbackHandler backward(TransactionProceedCallbackHandler handler) {
        return handler;
    }
}
