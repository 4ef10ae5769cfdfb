/*
 * Keeps one handler slot for each kind of WangPos request, so the code answering the terminal can
 * fetch the handler that the requesting code left. The slots are independent: a setter overwrites
 * only its own slot, a getter returns null until its setter has run, and a slot changes only when
 * it is set again, null included.
 */
package ru.fenvavo.cardreaderlib.readers.wangpos;

import m4bank.ru.wangposlib.handlers.TransactionProceedCallbackHandler;

import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;

/**
 * The handlers of the WangPos requests in flight: the terminal answers through one receiver, so
 * each request leaves its handler here before it is sent.
 */
public class ReceiverHolder {
    /**
     * Volatile, so a handler set on the requesting thread is seen by a receiver running on another
     * thread without further locking.
     */
    private volatile ConfigurationStatusTransactionHandler configurationStatusTransactionHandler;
    /**
     * Same handler type as the configuration slot but kept apart, so a public key answer and a
     * configuration answer never pick up each other's handler.
     */
    private volatile ConfigurationStatusTransactionHandler publicKeyStatusTransactionHandler;
    private volatile ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler;
    private volatile StatusTransactionHandler statusTransactionHandler;
    private volatile TransactionProceedCallbackHandler transactionProceedCallbackHandler;

    public ConfigurationStatusTransactionHandler getConfigurationStatusTransactionHandler() {
        return configurationStatusTransactionHandler;
    }

    /**
     * Each set replaces the earlier handler, so two requests of one kind in flight at once share
     * this single slot and the later write wins.
     */
    public void setConfigurationStatusTransactionHandler(ConfigurationStatusTransactionHandler handler) {
        this.configurationStatusTransactionHandler = handler;
    }

    public ConfigurationStatusTransactionHandler getPublicKeyStatusTransactionHandler() {
        return publicKeyStatusTransactionHandler;
    }

    public void setPublicKeyStatusTransactionHandler(ConfigurationStatusTransactionHandler handler) {
        this.publicKeyStatusTransactionHandler = handler;
    }

    public ReaderInfoStatusTransactionHandler getReaderInfoStatusTransactionHandler() {
        return readerInfoStatusTransactionHandler;
    }

    public void setReaderInfoStatusTransactionHandler(ReaderInfoStatusTransactionHandler handler) {
        this.readerInfoStatusTransactionHandler = handler;
    }

    public StatusTransactionHandler getStatusTransactionHandler() {
        return statusTransactionHandler;
    }

    public void setStatusTransactionHandler(StatusTransactionHandler handler) {
        this.statusTransactionHandler = handler;
    }

    public TransactionProceedCallbackHandler getTransactionProceedCallbackHandler() {
        return transactionProceedCallbackHandler;
    }

    public void setTransactionProceedCallbackHandler(TransactionProceedCallbackHandler handler) {
        this.transactionProceedCallbackHandler = handler;
    }
}
