/*
 * Public client surface. It offers the managers without the internal queue or data holder, names
 * the card reader getter getCardReaderManager, and reduces step control to a reconnect-and-repeat
 * retry and a revert.
 */
package ru.fenvavo.mpos.library;

public interface M4BankMposClientInterfaceFacade {

    SecurityManager getSecurityManager();

    FiscalCoreManager getFiscalCoreManager();

    PrinterManager getPrinterManager();

    CashboxManager getCashboxManager();

    SharedPreferencesManager getSharedPreferencesManager();

    ExternalApiManager getExternalApiManager();

    ConfigurationManager getConfigurationManager();

    CardReaderConfigurationManager getCardReaderManager();

    AuthorizationManager getAuthorizationManager();

    TransactionManager getTransactionManager();

    void cancel();

    void shutdown();

    void tryToReconnectAndRepeatLast();

    void revertLastStep();

    void init(InitializationCallback initializationCallback);
}
