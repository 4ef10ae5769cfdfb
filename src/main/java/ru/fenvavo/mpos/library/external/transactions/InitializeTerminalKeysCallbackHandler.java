/*
 * Key initialization contract, built on card reader access with plain Result.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

public interface InitializeTerminalKeysCallbackHandler extends GetCardReaderForTransactionCallbackHandler<Result>
{
}
