/*
 * Transaction list callbacks combined with card reading, sharing result type T.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

public interface GetTransactionsListWithCardDataCallbackHandler<T extends Result>
        extends GetTransactionsListCallbackHandler<T>,
                CardReadingCallbackHandler<T>
{
}
