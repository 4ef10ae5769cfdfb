package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;

/**
 * Confirm step of an operation: the customer's data are put into the operation, sent as the
 * subclass's request and the answer handed to the subclass's response handler.
 *
 * @param <T> handler of the operation
 * @param <D> data the confirm request is built from
 */
public abstract class ConfirmRequestExecutionStrategy<T extends TransactionInternalHandler, D extends DataTransferObject> {

    protected final TransactionDto transactionDto;
    protected final TransactionData transactionData;

    public ConfirmRequestExecutionStrategy(TransactionDto transactionDto, TransactionData transactionData) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    /**
     * Null confirmation data (a retry) sends what the operation already holds.
     */
    public void createAndExecuteRequest(TransactionConfirmationDto transactionConfirmationDto, T handler) {
        D data = prepareAndGetData(transactionConfirmationDto);
        BaseRequest request = createConfirmRequest(data);
        ConfirmResponseHandler responseHandler = prepareResponseHandler(handler);
        RetrofitNetworkManager.getInstance().executePostRequest(request, getResponseClass(), getNetworkReceiver(responseHandler));
    }

    protected abstract D prepareAndGetData(TransactionConfirmationDto transactionConfirmationDto);

    protected abstract ConfirmResponseHandler prepareResponseHandler(T handler);

    protected abstract BaseRequest createConfirmRequest(D data);

    protected abstract Class<? extends Mappable> getResponseClass();

    protected abstract NetworkRequestCallbackReceiver getNetworkReceiver(ConfirmResponseHandler responseHandler);
}
