/*
 * Fills the confirm-strategy slot for dynamic QR payments but supports none of its hooks. Each
 * override throws an IllegalStateException naming the method that was called. Any path that
 * reaches these hooks for this operation therefore fails at once instead of building or sending a
 * request.
 */
package ru.fenvavo.mpos.service.transactions.execution.confirm;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.ConfirmDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionConfirmationDto;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandler;

/**
 * Реализация стратегии для подтверждения успешной транзакции оплаты по динамическому qr коду
 */
public class DynamicQrPaymentConfirmRequestExecutionStrategy extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> {

    /**
     * Passes both arguments to the base; no hook in this class reads them.
     */
    public DynamicQrPaymentConfirmRequestExecutionStrategy(final TransactionDto transactionDto, final TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(TransactionConfirmationDto transactionConfirmationDto) {
        // The message carries the hook name, for example "unsupported method for current
        // operation: prepareAndGetData".
        throw throwUnsupportedMethodException("prepareAndGetData");
    }

    @Override
    protected ConfirmResponseHandler prepareResponseHandler(TransactionInternalHandler handler) {
        throw throwUnsupportedMethodException("prepareResponseHandler");
    }

    @Override
    protected BaseRequest createConfirmRequest(ConfirmDto confirmDto) {
        throw throwUnsupportedMethodException("createConfirmRequest");
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        throw throwUnsupportedMethodException("getResponseClass");
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(ConfirmResponseHandler responseHandler) {
        throw throwUnsupportedMethodException("getNetworkReceiver");
    }

    /**
     * Despite its name, this helper only builds the exception, and each caller throws it. Throwing
     * in every override also satisfies the language rule that a method with a return type must
     * return or throw.
     */
    private IllegalStateException throwUnsupportedMethodException(final String method) {
        return new IllegalStateException("unsupported method for current operation: " + method);
    }
}
