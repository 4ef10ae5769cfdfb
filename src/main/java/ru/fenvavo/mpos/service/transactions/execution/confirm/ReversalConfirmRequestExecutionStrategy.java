/*
 * Supplies the reversal-specific parts that the generic ConfirmRequestExecutionStrategy needs to
 * confirm a reversal: the confirm payload, the request that carries it, the expected response type
 * and the network receiver. prepareAndGetData first copies any customer phone and email into both
 * the shared TransactionDto and TransactionData, then builds a ConfirmDto from the DTO. That
 * ConfirmDto is the parameter type createConfirmRequest wraps into a ReversalContinueRequest. The
 * ConfirmResponseHandler built around the shared TransactionData is the parameter type
 * getNetworkReceiver wraps.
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
import ru.fenvavo.mpos.service.transactions.internal.ConfirmResponseHandlerImpl;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalContinueRequest;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalContinueRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.transactions.network.reversal.ReversalContinueResponse;

public class ReversalConfirmRequestExecutionStrategy extends ConfirmRequestExecutionStrategy<TransactionInternalHandler, ConfirmDto> {

    public ReversalConfirmRequestExecutionStrategy(TransactionDto transactionDto,
                                                   TransactionData transactionData) {
        super(transactionDto, transactionData);
    }

    @Override
    protected ConfirmDto prepareAndGetData(TransactionConfirmationDto transactionConfirmationDto) {
        // A null confirmation skips the copy, so the payload uses whatever phone and email the DTO
        // already holds; a ConfirmDto is still built and returned.
        if (transactionConfirmationDto != null) {
            // Both objects get the same values, so the builder below reads the new contacts from
            // transactionDto. A non-null confirmation with a null phone or email overwrites any
            // earlier value with null.
            transactionDto.setPhone(transactionConfirmationDto.getPhone());
            transactionDto.setEmail(transactionConfirmationDto.getEmail());
            transactionData.setPhone(transactionConfirmationDto.getPhone());
            transactionData.setEmail(transactionConfirmationDto.getEmail());
        }
        return new ConfirmDto.Builder()
                .login(transactionDto.getLogin())
                .session(transactionDto.getSession())
                .transactionNumber(transactionDto.getTransactionNumber())
                .operationalDayNumber(transactionDto.getOperationalDayNumber())
                .phone(transactionDto.getPhone())
                .email(transactionDto.getEmail())
                .cardMethod(transactionDto.getCardMethod() != null ? transactionDto.getCardMethod().getCode() : null)
                .build();
    }


    @Override
    protected ConfirmResponseHandler prepareResponseHandler(TransactionInternalHandler transactionHandler) {
        // The handler receives the same transactionData instance whose phone and email
        // prepareAndGetData may have just set.
        return new ConfirmResponseHandlerImpl(transactionHandler, transactionData);
    }

    @Override
    protected BaseRequest createConfirmRequest(ConfirmDto confirmDto) {
        return new ReversalContinueRequest(confirmDto);
    }

    @Override
    protected Class<? extends Mappable> getResponseClass() {
        // Paired with the ReversalContinueRequest built in createConfirmRequest.
        return ReversalContinueResponse.class;
    }

    @Override
    protected NetworkRequestCallbackReceiver getNetworkReceiver(ConfirmResponseHandler confirmResponseHandler) {
        // The receiver only gets the handler, so it can reach the transaction state only through
        // the handler built in prepareResponseHandler.
        return new ReversalContinueRequestNetworkCallbackReceiver(confirmResponseHandler);
    }
}
