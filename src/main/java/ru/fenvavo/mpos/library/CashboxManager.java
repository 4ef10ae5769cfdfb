package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.cashbox.EncashmentCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalIntroductionData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalPayoutData;

/**
 * Cash drawer operations of the fiscal printer: putting cash in and taking it out.
 */
public interface CashboxManager {

    void sendIntroduction(EncashmentCallbackHandler<Result> handler, ExternalIntroductionData externalIntroductionData);

    void sendPayOut(EncashmentCallbackHandler<Result> handler, ExternalPayoutData externalPayoutData);
}
