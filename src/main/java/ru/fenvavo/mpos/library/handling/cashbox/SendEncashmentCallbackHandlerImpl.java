/*
 * Serves as the handler for both cash introduction and payout answers, since both deliver a
 * PrinterReceiptResult and end the same way.
 */
package ru.fenvavo.mpos.library.handling.cashbox;

import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendIntroductionHandler;
import ru.fenvavo.mpos.service.handling.cashbox.SendPayoutHandler;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Reports the outcome of a cash introduction or payout printed by the fiscal printer.
 */
public class SendEncashmentCallbackHandlerImpl extends BaseHandler<EncashmentCallbackHandler<Result>>
        implements SendIntroductionHandler, SendPayoutHandler {

    public SendEncashmentCallbackHandlerImpl(EncashmentCallbackHandler<Result> callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(PrinterReceiptResult result) {
        // Every result, of any type, becomes a Result with type, description and code; other
        // receipt fields are not passed on.
        callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
    }
}
