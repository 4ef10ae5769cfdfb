/*
 * Fills the shared transaction DTO from the result of a manual card entry, then tells the
 * transaction handler to initialise the transaction.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ManualCardPaymentResultDataConv;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;
import ru.fenvavo.mpos.service.transactions.data.OutcomeCvm;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.ManualCardTransactionHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

public class ManualCardTransactionHandlerImpl implements ManualCardTransactionHandler {

    private final TransactionDto transactionDto;
    private final TransactionInternalHandler handler;

    public ManualCardTransactionHandlerImpl(final TransactionDto transactionDto,
                                            final TransactionInternalHandler handler) {
        this.transactionDto = transactionDto;
        this.handler = handler;
    }

    @Override
    public void handle(final ManualCardPaymentResultDataConv result) {
        // All fields are set before onTransactionInit so the handler sees a complete DTO; the card
        // method is fixed to MANUAL and the outcome to NO_CVM whatever the result contains.
        transactionDto.setKeySerialNumber(result.getKsn());
        transactionDto.setCardMethod(CardTransType.MANUAL);
        transactionDto.setTlv(result.getResultTlv());
        transactionDto.setEncryptedHashesContainer(result.getEncryptedHashesContainer());
        transactionDto.setOutcomeCvm(OutcomeCvm.NO_CVM);
        handler.onTransactionInit();
    }
}
