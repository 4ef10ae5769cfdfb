package ru.fenvavo.mpos.library.handling.transactions.additional.data;

import ru.fenvavo.mpos.library.external.transactions.AlipayPaymentCallbackHandler;
import ru.fenvavo.mpos.service.handling.SetAdditionalTransactionDataHandler;
import ru.fenvavo.mpos.service.handling.result.SetAdditionalTransactionDataResult;

/**
 * Implementor {@link SetAdditionalTransactionDataHandler}
 * for handling result of setting additional transaction data for
 * Alipay payment transaction (requests the transaction bar code)
 */
public class SetAdditionalTransactionDataForAlipayPaymentHandlerImpl implements SetAdditionalTransactionDataHandler {

    /**
     * {@link AlipayPaymentCallbackHandler}
     */
    private final AlipayPaymentCallbackHandler callbackHandler;

    public SetAdditionalTransactionDataForAlipayPaymentHandlerImpl(AlipayPaymentCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * {@see SetAdditionalTransactionDataHandler#handle(SetAdditionalTransactionDataResult)}
     */
    @Override
    public void handle(SetAdditionalTransactionDataResult data) {
        // The result is not inspected. Every completion of the additional-data step only asks the
        // caller for the transaction bar code, through the Alipay callback.
        callbackHandler.onTransactionBarCodeRequested();
    }
}
