/*
 * Requests a page of refund-type transactions, combining paging, filter settings and optional
 * encrypted card data from the shared process data. When card data has been captured it is packed
 * with the reader's serial number and type into a card filter; otherwise the list is requested
 * without one.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetTransactionsListCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SelectTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.EncryptedCardFilterDataForList;
import ru.fenvavo.mpos.service.dto.GetTransactionsListDto;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

public class GetTransactionsListCommand implements Command<GetTransactionsListHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public GetTransactionsListCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetTransactionsListHandler handler) {
        serviceDispatcher.getTransactionsList(new GetTransactionsListDto.Builder()
                .transactionType(TransactionTypeConv.REFUND)
                .limit(processDataHolder.getLimit())
                .offset(processDataHolder.getOffset())
                .filterData(processDataHolder.getOperationFilterData())
                .encryptedCardFilterData(collectCardFilterData())
                .getOperationsFilterType(processDataHolder.getGetOperationsDayType())
                .build(), handler);
    }

    /**
     * Builds the card filter from the held encrypted track, TLV and KSN plus reader details.
     */
    private EncryptedCardFilterDataForList collectCardFilterData() {
        if (processDataHolder.getEncryptedCardData() == null) {
            return null;
        }

        // Reader information is optional: without it the serial number is sent as null while the
        // card fields are still filled.
        String readerSerialNumber = null;
        if (processDataHolder.getCardReaderInformation() != null) {
            readerSerialNumber = processDataHolder.getCardReaderInformation().getSerialNumber();
        }

        return new EncryptedCardFilterDataForList(
                readerSerialNumber,
                CurrentReaderHolder.getInstance().getCardReaderType(),
                processDataHolder.getEncryptedCardData().getEncryptedTrack(),
                processDataHolder.getEncryptedCardData().getTlv(),
                processDataHolder.getEncryptedCardData().getKsn()
        );
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Serves both the select-transaction and the transaction-list callbacks.
        return callbackHandler instanceof SelectTransactionCallbackHandler
                || callbackHandler instanceof GetTransactionsListCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
