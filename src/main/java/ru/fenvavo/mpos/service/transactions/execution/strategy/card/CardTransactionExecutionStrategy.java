/*
 * Contract for card transaction strategies, extending the generic strategy with reader-specific
 * steps. These steps cover starting a transaction, running it on the reader, and setting the
 * selected application identifier. They also cover feeding in virtual PIN-pad buttons, click
 * listener and extra data, and sending the final request with the reader's completion data.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import android.app.Activity;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.transactions.data.ButtonKeyboardDto;
import ru.fenvavo.mpos.service.transactions.data.VirtualPinKeyboardData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public interface CardTransactionExecutionStrategy<T extends CardTransactionInternalHandler>
        extends TransactionExecutionStrategy<T> {

    /**
     * CardManualRefundTransactionExecutionStrategy ignores the flag and goes online directly.
     */
    void startTransaction(boolean appendData);

    void startTransactionWithCardReader();

    void setApplicationIdentifier(ApplicationIdConv applicationIdentifier);

    void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto);

    void addPinpadClickListener(Activity activity);

    void addAdditionalData(VirtualPinKeyboardData data);

    /**
     * Implementations turn the reader's completion data into a FinalRequestDto and post it.
     */
    void sendFinalRequest(CompletionTransactionDataConv cardReaderDataConv);
}
