package ru.fenvavo.mpos.service.handling.transactions;

/**
 * Callbacks of a reader firmware update flow.
 */
public interface UpdateFirmwareFlowHandler extends TransactionFlowHandler {
    /**
     * The reader's firmware is current: nothing was updated.
     */
    void noNeedUpdate();

    void onReconnectNeededToProcess();
}
