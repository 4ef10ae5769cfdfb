/*
 * Shields the internal client interface behind an initialisation guard. Most getters and step
 * controls call checkInitialized, which throws IllegalStateException until the shared
 * InitiationHelper reports both statuses set. The guard accepts FAILED or skipped statuses, so it
 * does not require them to be OK. getExternalApiManager, getSecurityManager, cancel and shutdown
 * pass straight through, so they work before init. create builds the internal implementation and
 * shares its own helper, so the guard sees the statuses that implementation records.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.internal.result.InitializationResult;

public class M4BankMposClientInterfaceFacadeImpl implements M4BankMposClientInterfaceFacade {

    private final M4BankMposClientInterface m4BankMposClientInterface;
    private final InitiationHelper initiationHelper;

    M4BankMposClientInterfaceFacadeImpl(InitiationHelper initiationHelper, M4BankMposClientInterface m4BankMposClientInterface) {
        this.m4BankMposClientInterface = m4BankMposClientInterface;
        this.initiationHelper = initiationHelper;
    }

    @Override
    public void init(InitializationCallback initializationCallback) {
        // If both statuses are already set, SUCCESS is reported at once without calling the
        // internal init again, even when a status is FAILED.
        if (initiationHelper.isInitialized()) {
            initializationCallback.onResult(InitializationResult.SUCCESS);
        } else {
            m4BankMposClientInterface.init(initializationCallback);
        }
    }

    @Override
    public SharedPreferencesManager getSharedPreferencesManager() {
        checkInitialized();
        return m4BankMposClientInterface.getSharedPreferencesManager();
    }

    @Override
    public ExternalApiManager getExternalApiManager() {
        return m4BankMposClientInterface.getExternalApiManager();
    }

    @Override
    public AuthorizationManager getAuthorizationManager() {
        checkInitialized();
        return m4BankMposClientInterface.getAuthorizationManager();
    }

    @Override
    public CashboxManager getCashboxManager() {
        checkInitialized();
        return m4BankMposClientInterface.getCashboxManager();
    }

    @Override
    public ConfigurationManager getConfigurationManager() {
        checkInitialized();
        return m4BankMposClientInterface.getConfigurationManager();
    }

    @Override
    public TransactionManager getTransactionManager() {
        checkInitialized();
        return m4BankMposClientInterface.getTransactionManager();
    }

    @Override
    public CardReaderConfigurationManager getCardReaderManager() {
        checkInitialized();
        return m4BankMposClientInterface.getCardReaderConfigurationManager();
    }

    @Override
    public FiscalCoreManager getFiscalCoreManager() {
        checkInitialized();
        return m4BankMposClientInterface.getFiscalCoreManager();
    }

    @Override
    public PrinterManager getPrinterManager() {
        checkInitialized();
        return m4BankMposClientInterface.getPrinterManager();
    }

    @Override
    public SecurityManager getSecurityManager() {
        return m4BankMposClientInterface.getSecurityManager();
    }

    @Override
    public void cancel() {
        m4BankMposClientInterface.cancel();
    }

    @Override
    public void shutdown() {
        m4BankMposClientInterface.shutdown();
    }

    @Override
    public void tryToReconnectAndRepeatLast() {
        checkInitialized();
        // The public retry maps to the internal tryToExecuteNext.
        m4BankMposClientInterface.tryToExecuteNext();
    }

    @Override
    public void revertLastStep() {
        checkInitialized();
        m4BankMposClientInterface.revertStep();
    }

    private void checkInitialized() {
        // Only isInitialized is checked here, not isOk.
        if (!initiationHelper.isInitialized()) {
            throw new IllegalStateException("The library wasn't initialized");
        }
    }

    static M4BankMposClientInterfaceFacade create(M4BankMposParameters m4BankMposParameters) {
        M4BankMposClientInterfaceImpl mposClientInterface = M4BankMposClientInterfaceImpl.create(m4BankMposParameters);
        // The facade receives the InitiationHelper owned by the new implementation rather than a
        // separate one, so both read and write the same statuses.
        return new M4BankMposClientInterfaceFacadeImpl(mposClientInterface.getInitiationHelper(), mposClientInterface);
    }
}
