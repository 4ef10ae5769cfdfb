/*
 * Handles the result of the transaction registration request and routes it by result type. Results
 * other than WITH_EXCEPTION are first passed to the internal handler, while an exception aborts
 * through the strategy with the possibility to retry. A success copies merchant and payment data
 * from the response into the shared TransactionData. It then either starts the card transaction
 * or, for ecom and dynamic QR, pushes the preview and form URL or QR content to the handler.
 * Declines and errors advance the transaction number and operational day and abort the
 * transaction.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.TransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.dynamicqr.DynamicQrPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.dynamicqr.DynamicQrRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomPaymentTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.execution.strategy.ecom.EcomRefundTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.DynamicQrTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.EcomTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.RegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.dynamicqr.DynamicQrRegisterTransactionResponse;
import ru.fenvavo.mpos.service.transactions.network.ecom.EcomRegisterTransactionResponse;

public class TransactionRegisterInternalCallbackHandler
        implements
        InternalHandler<RegisterTransactionOutputData<RegisterTransactionResponse>> {

    /**
     * Handler and strategy are set after construction; both must be set before onResult or
     * onRepeat, since they are used without null checks.
     */
    private TransactionInternalHandler handler;
    private TransactionExecutionStrategy transactionExecutionStrategy;
    private final TransactionDto transactionDto;
    private final TransactionData transactionData;

    public TransactionRegisterInternalCallbackHandler(TransactionData transactionData,
                                                      TransactionDto transactionDto) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
    }

    public void setTransactionExecutionStrategy(TransactionExecutionStrategy transactionExecutionStrategy) {
        this.transactionExecutionStrategy = transactionExecutionStrategy;
    }

    /**
     * A null argument is ignored, so a previously set handler stays in place.
     */
    public void setHandler(TransactionInternalHandler handler) {
        if (handler != null) {
            this.handler = handler;
        }
    }

    @Override
    public void onResult(final RegisterTransactionOutputData<RegisterTransactionResponse> outputData) {
        // WITH_EXCEPTION skips the handler and leaves the retry decision to the strategy; every
        // other type reaches the handler before the type-specific steps below run.
        if (outputData.getResultType() != ResultType.WITH_EXCEPTION) {
            handler.onResult(outputData);
        } else {
            transactionExecutionStrategy.
                    abortTransactionWithPossibilityToRetry(outputData.getDescription(), outputData.getResultCode());
        }

        // For a host decline or an unavailable issuer, the reversal data is appended and the
        // counters are advanced here, and declineByHostStrategy then only aborts. WITH_ERROR does
        // the same two steps inside errorStrategy, so each of these outcomes advances the counters
        // exactly once.
        if (outputData.getResultType() == ResultType.DECLINED_BY_HOST
                || outputData.getResultType() == ResultType.ISSUER_UNAVAILABLE) {
            handler.onAppendTransactionDayAndNumberForReversal();
            handler.onIncreaseTransactionNumberAndOperDay();
        }

        // Types not matched here, including WITH_EXCEPTION, end after the steps above.
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            successfulStrategy(outputData);
        } else if (outputData.getResultType() == ResultType.DECLINED_BY_HOST
                || outputData.getResultType() == ResultType.ISSUER_UNAVAILABLE) {
            declineByHostStrategy(outputData);
        } else if (outputData.getResultType() == ResultType.WITH_ERROR) {
            errorStrategy(outputData);
        }
    }

    private void errorStrategy(RegisterTransactionOutputData<RegisterTransactionResponse> outputData) {
        handler.onAppendTransactionDayAndNumberForReversal();
        handler.onIncreaseTransactionNumberAndOperDay();

        transactionExecutionStrategy.abortTransaction(outputData.getDescription(), outputData.getResultCode());
    }

    private void declineByHostStrategy(RegisterTransactionOutputData<RegisterTransactionResponse> outputData) {
        transactionExecutionStrategy.abortTransaction(outputData.getDescription(), outputData.getResultCode());
    }

    private void successfulStrategy(RegisterTransactionOutputData<RegisterTransactionResponse> outputData) {
        // On success the reversal data is appended but the counters are not advanced; for non-card
        // strategies, TransactionData instead copies the current numbers from the DTO.
        handler.onAppendTransactionDayAndNumberForReversal();
        // The form URL or QR content is read only when the response has the subtype matching the
        // interaction type; a mismatched response leaves the field unchanged.
        switch (transactionData.getMoneyInteractionType()) {
            case ECOM:
                if (outputData.getResponse() instanceof EcomRegisterTransactionResponse) {
                    transactionData.setFormUrl(outputData.getResponse().getPIdataContainer().getFormUrl());
                }
                break;
            case DYNAMIC_QR:
                if (outputData.getResponse() instanceof DynamicQrRegisterTransactionResponse) {
                    transactionData.setDynamicQrContent(outputData.getResponse().getPIdataContainer().getQrContent());
                }
                break;
            default:
                break;
        }
        transactionData.processingConfirmation();

        RegisterTransactionResponse response = outputData.getResponse();
        // Id, phone and geolocation are copied directly; the remaining merchant fields pass
        // through EmptyUtils setters instead of direct assignment.
        transactionData.setFirmId(response.getMerchantId());
        transactionData.setFirmPhone(response.getMerchantPhone());
        transactionData.setTransactionGeoLocation(response.getTransactionGeoLocation());
        EmptyUtils.setNotNullGotValue(response::getMerchantName, transactionData::setFirmTitle);
        EmptyUtils.setNotNullGotValue(response::getMerchantWeb, transactionData::setFirmWeb);
        EmptyUtils.setNotNullGotValue(response::getMerchantInn, transactionData::setFirmInn);
        EmptyUtils.setNotEmptyGotString(response::getMerchantAddress, transactionData::setFirmAddress);

        // The payment container is optional; when present, its merchant id goes through the same
        // setter as the response's merchant id above and can replace it.
        if (response.getPIdataContainer() != null) {
            EmptyUtils.setNotNullGotValue(response.getPIdataContainer()::getMerchantId, transactionData::setFirmId);
            EmptyUtils.setNotNullGotValue(response.getPIdataContainer()::getTerminalId, transactionData::setTerminalId);
            EmptyUtils.setNotNullGotValue(response.getPIdataContainer()::getMerchantExternalId, transactionData::setFirmExternalId);
            EmptyUtils.setNotNullGotValue(response.getPIdataContainer()::getTerminalExternalId, transactionData::setTerminalExternalId);
        }

        // Card strategies continue on the reader via startTransaction; all other strategies finish
        // the user-facing step here.
        if (transactionExecutionStrategy instanceof AbstractCardTransactionExecutionStrategy) {
            ((AbstractCardTransactionExecutionStrategy) transactionExecutionStrategy).startTransaction(false);
        } else {
            // The numbers are copied before onUserInformationRequested so the handler sees them in
            // transactionData.
            updateTransactionNumberAndOperationDay();
            handler.onUserInformationRequested(false, false, transactionData);
            if (transactionExecutionStrategy instanceof EcomPaymentTransactionExecutionStrategy) {
                // The cast requires the handler set for an ecom strategy to implement
                // EcomTransactionInternalHandler, or a ClassCastException is thrown; the same
                // holds for dynamic QR below. Payments expose the form URL and keep the flow open,
                // while refunds complete at once.
                EcomTransactionInternalHandler ecomHandler = (EcomTransactionInternalHandler) this.handler;
                ecomHandler.onFormUrlRequested(transactionData.getFormUrl());
                ecomHandler.onPreviewTransactionDataReceived(transactionData);
            } else if (transactionExecutionStrategy instanceof EcomRefundTransactionExecutionStrategy) {
                EcomTransactionInternalHandler ecomHandler = (EcomTransactionInternalHandler) this.handler;
                ecomHandler.onPreviewTransactionDataReceived(transactionData);
                ecomHandler.onTransactionCompleted();
            } else if (transactionExecutionStrategy instanceof DynamicQrPaymentTransactionExecutionStrategy) {
                // A QR payment hands out the QR content to display, while a QR refund gets no
                // content and completes immediately.
                DynamicQrTransactionInternalHandler dynamicQrTransactionInternalHandler = (DynamicQrTransactionInternalHandler) this.handler;
                dynamicQrTransactionInternalHandler.onQrContentRequested(transactionData.getDynamicQrContent());
                dynamicQrTransactionInternalHandler.onPreviewTransactionDataReceived(transactionData);
            } else if (transactionExecutionStrategy instanceof DynamicQrRefundTransactionExecutionStrategy) {
                DynamicQrTransactionInternalHandler dynamicQrTransactionInternalHandler = (DynamicQrTransactionInternalHandler) this.handler;
                dynamicQrTransactionInternalHandler.onPreviewTransactionDataReceived(transactionData);
                dynamicQrTransactionInternalHandler.onTransactionCompleted();
            }
        }
    }

    @Override
    public void onRepeat(int repeats) {
        // Repeat counts are forwarded unchanged to the handler.
        handler.onRepeat(repeats);
    }

    private void updateTransactionNumberAndOperationDay() {
        // Copies the DTO's current operational day and transaction number into the data shown to
        // the user.
        transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
    }

}
