/*
 * Groups twelve per-kind holders that are created once with the instance and never replaced, so a
 * holder taken from a getter stays the live one for the instance's whole life. The getters need no
 * lock because the fields are final, while each holder synchronizes its own data. clearData
 * empties every holder in place rather than building new ones.
 */
package ru.fenvavo.mpos.service.data.dynamic;

/**
 * Everything the service learns while it runs (session, counters, the host's settings for the
 * terminal), one holder per kind. One instance is shared by all services of the dispatcher.
 */
public class DynamicDataHolder {

    private final SessionDataHolder sessionDataHolder = new SessionDataHolder();
    private final CountersDataHolder countersDataHolder = new CountersDataHolder();
    private final CountersPrinterDataHolder countersPrinterDataHolder = new CountersPrinterDataHolder();
    private final WorkFlowDataHolder workFlowDataHolder = new WorkFlowDataHolder();
    private final CardReadersDataHolder cardReadersDataHolder = new CardReadersDataHolder();
    private final TransactionDataHolder transactionDataHolder = new TransactionDataHolder();
    private final FirmwareDataHolder firmwareDataHolder = new FirmwareDataHolder();
    private final ActivationDataHolder activationDataHolder = new ActivationDataHolder();
    private final CurrencyDataHolder currencyDataHolder = new CurrencyDataHolder();
    private final PaymentInstrumentsDataHolder paymentInstrumentsDataHolder = new PaymentInstrumentsDataHolder();
    private final ConfigurationDataHolder configurationDataHolder = new ConfigurationDataHolder();
    /**
     * Every holder added here needs its own clearData call in clearData as well, or its data would
     * outlive a log out.
     */
    private final AccessToOperationsDataHolder accessToOperationsDataHolder = new AccessToOperationsDataHolder();

    public SessionDataHolder getSessionDataHolder() {
        return sessionDataHolder;
    }

    public CountersDataHolder getCountersDataHolder() {
        return countersDataHolder;
    }

    public CountersPrinterDataHolder getCountersPrinterDataHolder() {
        return countersPrinterDataHolder;
    }

    public WorkFlowDataHolder getWorkFlowDataHolder() {
        return workFlowDataHolder;
    }

    public CardReadersDataHolder getCardReadersDataHolder() {
        return cardReadersDataHolder;
    }

    public TransactionDataHolder getTransactionDataHolder() {
        return transactionDataHolder;
    }

    public FirmwareDataHolder getFirmwareDataHolder() {
        return firmwareDataHolder;
    }

    public ActivationDataHolder getActivationDataHolder() {
        return activationDataHolder;
    }

    public CurrencyDataHolder getCurrencyDataHolder() {
        return currencyDataHolder;
    }

    public PaymentInstrumentsDataHolder getPaymentInstrumentsDataHolder() {
        return paymentInstrumentsDataHolder;
    }

    public ConfigurationDataHolder getConfigurationDataHolder() {
        return configurationDataHolder;
    }

    public AccessToOperationsDataHolder getAccessToOperationsDataHolder() {
        return accessToOperationsDataHolder;
    }

    /**
     * Forgets everything learnt in the session, as after a log out.
     */
    public void clearData() {
        // Holders are cleared one after another, each under its own lock only, so a thread reading
        // during a clear can see some holders emptied and others not yet.
        sessionDataHolder.clearData();
        countersDataHolder.clearData();
        countersPrinterDataHolder.clearData();
        workFlowDataHolder.clearData();
        cardReadersDataHolder.clearData();
        transactionDataHolder.clearData();
        firmwareDataHolder.clearData();
        activationDataHolder.clearData();
        currencyDataHolder.clearData();
        paymentInstrumentsDataHolder.clearData();
        configurationDataHolder.clearData();
        accessToOperationsDataHolder.clearData();
    }
}
