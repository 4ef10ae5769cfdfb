/*
 * Full internal client contract: the managers, the shared CommandQueue and ProcessDataHolder, and
 * fine-grained control of the command steps (execute, retry, revert, remove, skip), plus session
 * expiry and init. The public facade exposes only part of this.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;

public interface M4BankMposClientInterface {

    SecurityManager getSecurityManager();

    FiscalCoreManager getFiscalCoreManager();

    PrinterManager getPrinterManager();

    CashboxManager getCashboxManager();

    SharedPreferencesManager getSharedPreferencesManager();

    ExternalApiManager getExternalApiManager();

    CommandQueue getCommandQueue();

    ProcessDataHolder getProcessDataHolder();

    ConfigurationManager getConfigurationManager();

    CardReaderConfigurationManager getCardReaderConfigurationManager();

    AuthorizationManager getAuthorizationManager();

    TransactionManager getTransactionManager();

    void cancel();

    void shutdown();

    void tryToExecuteNext();

    void revertStep();

    void removeCurrentStep();

    void executeNext();

    void skipCommand();

    void expireSession();

    void init(InitializationCallback initializationCallback);
}
