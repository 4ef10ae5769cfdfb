/*
 * Requests the list of refund transactions for the card short PAN step. The list is paged with the
 * limit and offset kept in the shared ProcessDataHolder, and results go back through the given
 * handler via the ServiceDispatcher.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetCardShortPanCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Realization of command which set card short pan number.
 */
public class SetCardShortPanCommand implements Command<SetCardShortPanHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;
    
    public SetCardShortPanCommand(final ServiceDispatcher serviceDispatcher,
                                  final ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }
    
    @Override
    public void execute(final SetCardShortPanHandler handler) {
        // The transaction type is fixed to REFUND. Limit and offset come straight from the holder,
        // so they must be set there before execution.
        serviceDispatcher.setCardShortPan(new GetTransactionsListDto.Builder()
                .transactionType(TransactionTypeConv.REFUND)
                .limit(processDataHolder.getLimit())
                .offset(processDataHolder.getOffset())
                .build(), handler);
    }
    
    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        // The short PAN must already be in the holder, although execute does not put it into the
        // request DTO itself.
        return handler instanceof SetCardShortPanCallbackHandler && processDataHolder.getCardShortPan() != null;
    }
    
    @Override
    public boolean isRequired() {
        return true;
    }

}
