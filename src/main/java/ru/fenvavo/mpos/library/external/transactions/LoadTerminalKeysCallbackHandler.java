/*
 * Callbacks for loading terminal keys, built on card reader access and the missing-keys notice.
 * Each added callback passes a card string and a ResultCode; only the two success paths include
 * the key type list.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.TerminalKeysInitializationRequiringCallbackHandler;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Colbackhnadler для загрузки ключей
 */
public interface LoadTerminalKeysCallbackHandler<T extends Result>
        extends GetCardReaderForTransactionCallbackHandler<T>,
        TerminalKeysInitializationRequiringCallbackHandler<T>
{
    /**
     * Reports the key types received, before any loading.
     */
    void onKeyTypesReceived(List<TerminalKeyType> terminalKeyTypes, String card, ResultCode resultCode);

    /**
     * Reports the key types after loading, with the same argument shape as onKeyTypesReceived.
     */
    void onKeyTypesLoad(List<TerminalKeyType> terminalKeyTypes, String card, ResultCode resultCode);

    /**
     * The failure path carries no key list, only the card string and result code.
     */
    void onError(String card, ResultCode resultCode);
}
