/*
 * Static-only factory with exactly two outcomes. REVERSAL_OF_LAST and CANCEL get the strategy that
 * prefers the reader type of the last transaction, and every other value, null included, gets the
 * default strategy.
 */
package ru.fenvavo.mpos.library.handling.transactions.connect.type;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;

/**
 * Picks the reader type choice by transaction type. Each call returns a new strategy.
 */
public class DeviceTypeSelectionStrategyFactory {

    /**
     * Private and empty, so the class is used only through the static create.
     */
    private DeviceTypeSelectionStrategyFactory() {
    }

    public static DeviceTypeSelectionAbstractStrategy create(TransactionTypeConv transactionType,
                                                             M4BankMposClientInterface clientInterface,
                                                             ProcessDataHolder processDataHolder,
                                                             ServiceDispatcher serviceDispatcher,
                                                             GetCardReaderForTransactionCallbackHandler callbackHandler) {
        // Example: CANCEL takes this branch, and so does REVERSAL_OF_LAST. Any other value falls
        // through to the default strategy below.
        if (transactionType == TransactionTypeConv.REVERSAL_OF_LAST || transactionType == TransactionTypeConv.CANCEL) {
            return new DeviceTypeSelectionLastReversalStrategy(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
        }
        return new DeviceTypeSelectionDefaultStrategy(clientInterface, processDataHolder, serviceDispatcher, callbackHandler);
    }
}
