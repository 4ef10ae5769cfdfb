/*
 * Card reader access contract, fixed to GetCardReaderInformationResult.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.GetCardReaderInformationResult;

public interface GetCardReaderInformationCallbackHandler extends GetCardReaderForTransactionCallbackHandler<GetCardReaderInformationResult> {
}
