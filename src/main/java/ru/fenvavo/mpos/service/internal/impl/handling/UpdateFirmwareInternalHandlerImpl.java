/*
 * Relays the engine's callbacks for a firmware update to an UpdateFirmwareFlowHandler. The flow
 * handler receives status changes (started, registering, working with host, confirming),
 * completion, final or retryable errors, and the no-update and repeat signals. Register and
 * confirm results first go to a session-prolongation stub built from the
 * SessionExpiringController. They are then split three ways on their ResultType. When transaction
 * data arrives, it is patched with numbers from the optional TransactionDto and the shared
 * DynamicDataHolder counters are updated before the flow handler sees it.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.UpdateFirmwareFlowHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareError;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.TransactionExecutionStatus;
import ru.fenvavo.mpos.service.transactions.data.TransactionOutputData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.UpdateFirmwareInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.ConfirmOutputData;
import ru.fenvavo.mpos.service.transactions.network.UpdateFirmwareConfirmResponse;

public class UpdateFirmwareInternalHandlerImpl implements UpdateFirmwareInternalHandler
{
    private final UpdateFirmwareFlowHandler updateFirmwareFlowHandler;
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;
    /**
     * May be null; when present, its transaction and operational day numbers are written into the
     * received transaction data.
     */
    private final TransactionDto transactionDto;

    public UpdateFirmwareInternalHandlerImpl(UpdateFirmwareFlowHandler updateFirmwareFlowHandler,
                                             DynamicDataHolder dynamicDataHolder,
                                             SessionExpiringController sessionExpiringController,
                                             TransactionDto transactionDto)
    {
        this.updateFirmwareFlowHandler = updateFirmwareFlowHandler;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
        this.transactionDto = transactionDto;
    }

    @Override
    public void onResult(RegisterTransactionOutputData data)
    {
        // The session-prolongation stub sees every register result before the outcome is examined,
        // whatever its result type.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
        if (data.getResultType() == ResultType.SUCCESSFUL)
        {
            updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.WORKING_WITH_HOST);
        } else if (data.getResultType() == ResultType.WITH_ERROR)
        {
            // A WITH_ERROR result is final: the server description and code become the error
            // handler, with a TransactionErrorData holding two nulls.
            updateFirmwareFlowHandler.onError(
                    AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()),
                    new TransactionErrorData(null, null)
            );
        } else
        {
            // Any result type other than SUCCESSFUL or WITH_ERROR, including null, ends up here
            // and is reported as retryable rather than final.
            updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(
                    AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode())
            );
        }
    }

    @Override
    public void onResult(ConfirmOutputData data)
    {
        // As with register results, the stub sees the confirm result before any branching.
        SessionProlongationInternalHandlerProxy.stub(sessionExpiringController).onResult(data);
        if (data.getResultType() == ResultType.SUCCESSFUL)
        {
            UpdateFirmwareConfirmResponse response = (UpdateFirmwareConfirmResponse) data.getResponse();
            // A successful confirmation completes the flow at once, reaching the same flow-handler
            // call as onTransactionCompleted and onSuccess.
            updateFirmwareFlowHandler.onTransactionCompleted();
        } else if (data.getResultType() == ResultType.WITH_ERROR)
        {
            updateFirmwareFlowHandler.onError(
                    AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode()),
                    new TransactionErrorData(null, null)
            );
        } else
        {
            updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(
                    AllError.getErrorHandlerServer(data.getDescription(), data.getResultCode())
            );
        }
    }

    @Override
    public void onTransactionStarted()
    {
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.STARTED);
    }

    @Override
    public void onError(ErrorHandler errorHandler, TransactionErrorData transactionErrorData)
    {
        updateFirmwareFlowHandler.onError(errorHandler, transactionErrorData);
    }

    @Override
    public void onIncreaseTransactionNumberAndOperDay()
    {

    }

    @Override
    public void onConfigurationCompleted()
    {

    }

    @Override
    public void onFirmwareError(FirmwareError firmwareError)
    {
        // Firmware errors are always reported as final, never retryable, after conversion to an
        // ErrorHandler.
        updateFirmwareFlowHandler.onError(FirmwareError.convertToErrorHandler(firmwareError), new TransactionErrorData(null, null));
    }

    @Override
    public void onErrorWithPossibilityToRetry(ErrorHandler errorHandler)
    {
        updateFirmwareFlowHandler.onErrorWithPossibilityToRetry(errorHandler);
    }

    @Override
    public void onSendConfirmRequest()
    {
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.CONFIRMING);
    }

    @Override
    public void onSendRegisterRequest()
    {
        updateFirmwareFlowHandler.onTransactionExecutionStatusChanged(TransactionExecutionStatus.REGISTERING_OPERATION);
    }

    @Override
    public void onSendOnlineRequest()
    {

    }

    @Override
    public void onTransactionDataReceivedError(TransactionData transactionData)
    {

    }

    @Override
    public void onTransactionDataReceived(TransactionData transactionData)
    {
        // Each number is copied only when both the DTO and that number are non-null, so a missing
        // value leaves what the engine already put in transactionData.
        if (transactionDto != null && transactionDto.getTransactionNumber() != null)
        {
            transactionData.setTransactionNumber(transactionDto.getTransactionNumber());
        }

        if (transactionDto != null && transactionDto.getOperationalDayNumber() != null)
        {
            transactionData.setOperationalDayNumber(transactionDto.getOperationalDayNumber());
        }
        // Records the counters holder's current transaction number as the last successful one
        // before the flow handler is told about the data.
        dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(dynamicDataHolder.getCountersDataHolder().getTransactionNumber());
        updateFirmwareFlowHandler.onTransactionDataReceived(transactionData);
    }

    @Override
    public void onTransactionCompleted()
    {
        updateFirmwareFlowHandler.onTransactionCompleted();
    }

    @Override
    public void onAppendTransactionDayAndNumberForReversal()
    {

    }

    @Override
    public void onTransactionInit()
    {

    }

    @Override
    public void onResult(TransactionOutputData transactionOutputData)
    {

    }

    @Override
    public void onSuccess()
    {
        // Delegates so that both completion callbacks share a single path to the flow handler.
        onTransactionCompleted();
    }

    @Override
    public void onUserInformationRequested(boolean signaturePossibility, boolean showReceipt, TransactionData transactionData)
    {

    }

    @Override
    public void noNeedUpdate()
    {
        updateFirmwareFlowHandler.noNeedUpdate();
    }

    @Override
    public void onRepeat(int repeatTime)
    {
        updateFirmwareFlowHandler.onRepeat(repeatTime);
    }
}
