/*
 * Handles the server answer to a login-and-password request. On SUCCESSFUL,
 * handleSuccessResponseResult first stores session data from the response into shared holders;
 * then, for every result type, the output is converted and passed to the wrapped handler together
 * with the raw response. The stored state goes into the injected DynamicDataHolder, the
 * DataHolder, MerchantDataHolder and ServerTimeHolder singletons and the AuthorizationService
 * flag, and SessionDataFillingHelper fills credentials and reader-specific data. Because all of
 * this is written before handler.handle runs, the handler can read the new session, counters,
 * currency and configuration.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.authorization.converter.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.conversion.AuthorizationOutputDataToAuthorizationResultConverter;
import ru.fenvavo.mpos.service.conversion.PaymentInstrumentConverter;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.MerchantDataHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.strategy.SessionDataFillingHelper;

public class SendLoginAndPasswordInternalHandlerImpl extends BaseInternalHandler<SendLoginAndPasswordHandler>
        implements SessionInternalHandler<SendLoginAndPasswordOutputData> {

    /**
     * Its authorized flag is set to true on each successful login and is not changed on failure.
     */
    private final AuthorizationService authorizationService;

    private final WorkFlowService workFlowService;

    private final DynamicDataHolder dynamicDataHolder;

    /**
     * Stored with the session credentials, and used as the display name when fullName is null or
     * empty.
     */
    private final String login;

    private final String fullName;

    /**
     * Fills the credentials, and reader-type-specific data when the response lists reader types,
     * into the dynamic holder.
     */
    private SessionDataFillingHelper fillHelper;

    public SendLoginAndPasswordInternalHandlerImpl(
            SessionDataFillingHelper filHelper,
            AuthorizationService authorizationService,
            WorkFlowService workFlowService,
            SendLoginAndPasswordHandler handler,
            DynamicDataHolder dynamicDataHolder,
            String login,
            String fullName) {

        super(handler);
        this.authorizationService = authorizationService;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
        this.fullName = fullName;
        this.fillHelper = filHelper;
    }

    @Override
    public void onResult(SendLoginAndPasswordOutputData outputData) {
        // Holders are touched only on success; a failed login still reaches the handler below,
        // with every holder left as it was.
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            handleSuccessResponseResult(outputData);
        }

        // Runs for every result type, after the success path, so the stored state is already in
        // place when the handler is called.
        handler.handle(new AuthorizationOutputDataToAuthorizationResultConverter().convert(outputData),
                outputData.getResponse());
    }

    private void handleSuccessResponseResult(SendLoginAndPasswordOutputData outputData) {
        // update authorization service logged in status
        authorizationService.setAuthorized(true);
        // fill data holder with session data
        String session = outputData.getResponse().getSession();

        fillHelper.setCredential(dynamicDataHolder, session, login);

        // Example: login "cashier1" with fullName null or of length 0 gives "cashier1" as the
        // display name; any non-empty fullName is used instead.
        String nameForUserDataStorageAndUiPurpose = fullName == null || fullName.length() == 0 ? login : fullName;

        //Fill user data storage with login and name for UI purpose
        DataHolder.getInstance().getCurrentUserHolder().setLastActivatedUser(nameForUserDataStorageAndUiPurpose, login);

        // set current operational day and transaction number
        dynamicDataHolder.getCountersDataHolder().
                setOperationalDayNumber(outputData.getResponse().getOperationalDayNumber());
        // The current and the last successful transaction numbers both get the same server value,
        // so they start out equal for the new session.
        dynamicDataHolder.getCountersDataHolder().
                setTransactionNumber(outputData.getResponse().getTransactionNumber());
        dynamicDataHolder.getCountersDataHolder().
                setLastSuccessfulTransactionNumber(outputData.getResponse().getTransactionNumber());
        // set workflow for payment and register
        if (outputData.getResponse().getWorkFlow() != null) {
            // If the response has no workflow, the earlier payment and register workflow lists
            // stay in the holder.
            WorkFlowListConverter workFlowListConverter = new WorkFlowListConverter();
            dynamicDataHolder.getWorkFlowDataHolder().setPaymentWorkFlowList(workFlowListConverter.
                    convert(outputData.getResponse().getWorkFlow().getPaymentWorkflow()));
            dynamicDataHolder.getWorkFlowDataHolder().setRegisterWorkFlowList(workFlowListConverter.
                    convert(outputData.getResponse().getWorkFlow().getRegisterWorkflow()));

        }

        dynamicDataHolder.getAccessToOperationsDataHolder().setAccessToOperationsData(
                new AccessConverter().convert(outputData.getResponse().getAccess()));

        // set card readers data
        if (outputData.getResponse().getReaders() != null) {
            // When the response lists readers, the stored readers data is set to null rather than
            // filled from the response; with no readers it is left as it is.
            dynamicDataHolder.getCardReadersDataHolder().setReadersData(null);
        }

        if (outputData.getResponse().getCardReaderTypes() != null) {
            // The helper gets the whole output and runs only when reader types are present.
            fillHelper.setParticularData(dynamicDataHolder, outputData);
        }

        // set currency
        // set default currency from currency list
        if (outputData.getResponse().getCurrency() != null
                && !outputData.getResponse().getCurrency().isEmpty()) {
            // Starts from the first currency, then takes any entry flagged as default, so with
            // several flagged the last one wins. Example: [first, second flagged, third flagged]
            // selects the third; with no flags it selects the first.
            Currency currency = outputData.getResponse().getCurrency().get(0);
            for (Currency c : outputData.getResponse().getCurrency()) {
                // getDefaultCurrency returns a Boolean; the null check avoids unboxing a missing
                // flag.
                if (c.getDefaultCurrency() != null && c.getDefaultCurrency()) {
                    currency = c;
                }
            }

            // The chosen currency and the full list are stored together; a null or empty list
            // leaves the earlier currency data untouched.
            dynamicDataHolder.getCurrencyDataHolder().setCurrency(currency);
            dynamicDataHolder.getCurrencyDataHolder()
                    .setCurrencyList(outputData.getResponse().getCurrency());
        }

        // set readers firmwares
        if (outputData.getResponse().getReaderFirmwares() != null) {
            dynamicDataHolder.getFirmwareDataHolder().setReaderFirmwares(
                    outputData.getResponse().getReaderFirmwares().getListOfReaderFirmwares());
        }

        // set merchant data
        if (outputData.getResponse().getMerchantId() != null) {
            // Each merchant field overwrites the singleton only when present, so absent fields
            // keep their earlier values.
            MerchantDataHolder.getInstance().setMerchantId(outputData.getResponse().getMerchantId());
        }
        if (outputData.getResponse().getMerchantCategoryCode() != null) {
            MerchantDataHolder.getInstance()
                    .setMerchantCategoryCode(outputData.getResponse().getMerchantCategoryCode());
        }
        if (outputData.getResponse().getMerchantNameAndLocation() != null) {
            MerchantDataHolder.getInstance()
                    .setMerchantNameAndLocation(outputData.getResponse().getMerchantNameAndLocation());
        }
        //Управление несколькими мерчантами: сохранение текущего активированого мерчанта в хранилище пользователей мерчантов
        if (outputData.getResponse().getMerchantName() != null) {
            DataHolder.getInstance()
                    .getCurrentMerchantHolder().setLastActivatedMerchant(outputData.getResponse().getMerchantName());
        } else {
            // Unlike the merchant fields above, a missing merchant name is stored as an empty
            // string, which replaces the previously activated merchant.
            DataHolder.getInstance().getCurrentMerchantHolder().setLastActivatedMerchant("");
        }

        // set server time data
        if (ServerTimeHolder.getInstance() != null) {
            // The singleton is null-checked before the server time is stored.
            ServerTimeHolder.getInstance().setDate(outputData.getResponse().getServerTime());
        }

        // set PI data set
        dynamicDataHolder.getPaymentInstrumentsDataHolder().setPaymentInstumentStructureData(
                new PaymentInstrumentConverter().convert(
                        outputData.getResponse().getPIDataTransactionList()));

        // set SDK configuration
        dynamicDataHolder.getConfigurationDataHolder().setConfiguration(new Configuration(
                outputData.getResponse().getMandatoryFiscal(),
                outputData.getResponse().getEmailScreenOnOperations(),
                outputData.getResponse().getReceiptPrintingMode(),
                outputData.getResponse().getAmountInputType()
        ));

        // Set to true on every successful login, so reader configuration is marked for update
        // during the next transaction.
        dynamicDataHolder.getConfigurationDataHolder().fillNeedUpdateReaderConfigurationDuringNextTransaction(true);

        // Logs three of the four configuration values; the amount input type is not logged.
        Logger.i(
                "Response params %s %s %s",
                outputData.getResponse().getMandatoryFiscal(),
                outputData.getResponse().getEmailScreenOnOperations(),
                outputData.getResponse().getReceiptPrintingMode());
    }

}
