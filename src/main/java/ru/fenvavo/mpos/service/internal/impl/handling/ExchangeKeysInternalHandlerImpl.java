/*
 * Stores the key material from a key-exchange response in the shared SecurityDataHolder and
 * reports the outcome to an ExchangeKeysHandler. The encrypted exchange and storage keys, their IV
 * hex strings and the device token are written, and the keys-exchanged flag is raised, before the
 * handler is called.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.configuration.ExchangeKeysInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.ExchangeKeysOutputData;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.secure.SecurityDataHolder;
import ru.fenvavo.mpos.service.handling.ExchangeKeysHandler;
import ru.fenvavo.mpos.service.handling.result.ExchangeKeysResult;

public class ExchangeKeysInternalHandlerImpl implements ExchangeKeysInternalHandler {

    private final ExchangeKeysHandler handler;

    public ExchangeKeysInternalHandlerImpl(ExchangeKeysHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(ExchangeKeysOutputData exchangeKeysOutputData) {
        // Storage depends only on a response being present; getResultType is not checked here and
        // is simply passed on to the handler.
        if (exchangeKeysOutputData.getResponse() != null) {
            //copying one data to another
            SecurityDataHolder securityDataHolder = DataHolder.getInstance().getSecurityDataHolder();
            // Writes into the holder obtained from DataHolder.getInstance(), so later readers of
            // that holder see these values.
            securityDataHolder.setEncryptedCommunicationKey(exchangeKeysOutputData.getResponse().getEncryptedExchangeKey());
            securityDataHolder.setEncryptedStorageKey(exchangeKeysOutputData.getResponse().getEncryptedStorageKey());
            securityDataHolder.setExchangeKeyIvHex(exchangeKeysOutputData.getResponse().getExchangeKeyIvHex());
            securityDataHolder.setStorageKeyIvHex(exchangeKeysOutputData.getResponse().getStorageKeyIvHex());
            securityDataHolder.setDeviceToken(exchangeKeysOutputData.getResponse().getDeviceToken());

            //success
            securityDataHolder.setKeysExchangeHappened(true);

            // The handler gets the same two encrypted keys that were just stored, together with
            // the result type, description and code as received.
            handler.handle(new ExchangeKeysResult(
                    exchangeKeysOutputData.getResultType(),
                    exchangeKeysOutputData.getDescription(),
                    exchangeKeysOutputData.getResultCode(),
                    exchangeKeysOutputData.getResponse().getEncryptedExchangeKey(),
                    exchangeKeysOutputData.getResponse().getEncryptedStorageKey()));
        } else {
            // Without a response the SecurityDataHolder is not touched, the keys-exchanged flag
            // included, and both key slots in the result are null.
            handler.handle(new ExchangeKeysResult(
                    exchangeKeysOutputData.getResultType(),
                    exchangeKeysOutputData.getDescription(),
                    exchangeKeysOutputData.getResultCode(),
                    null, //encrypted exchange key
                    null)); //encrypted storage key
        }
    }
}
