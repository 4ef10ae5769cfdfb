/*
 * Handles the result of the activation confirmation step. On a SUCCESSFUL result it copies the
 * server response into several stores: the session, counter, access, workflow, reader, currency,
 * firmware, payment instrument and configuration holders of the injected DynamicDataHolder, plus
 * the process-wide DataHolder, MerchantDataHolder and ServerTimeHolder singletons. Whatever the
 * result, it then reports an ActivationSecondStepResult to the wrapped handler. onResult is the
 * entry point, and handleSuccessResponseResult does the storing with help from saveFullName and
 * selectDefaultCurrency. The login given at construction becomes the session login and the
 * fallback display name.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java9.util.Objects;

import ru.fenvavo.mpos.service.authorization.ActivationConfirmOutputData;
import ru.fenvavo.mpos.service.authorization.converter.WorkFlowListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.conversion.PaymentInstrumentConverter;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.MerchantDataHolder;
import ru.fenvavo.mpos.service.data.ServerTimeHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;

public class ActivationConfirmInternalHandlerImpl extends BaseInternalHandler<ActivationConfirmHandler> implements SessionInternalHandler<ActivationConfirmOutputData> {

    private final AuthorizationService authorizationService;
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Login the activation was requested for; it is written to the session holder and to the
     * current user holder on success.
     */
    private final String login;

    public ActivationConfirmInternalHandlerImpl(AuthorizationService authorizationService, ActivationConfirmHandler handler,
                                                DynamicDataHolder dynamicDataHolder, String login) {
        super(handler);
        this.authorizationService = authorizationService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
    }

    @Override
    public void onResult(ActivationConfirmOutputData resultData) {
        // Storing runs before the handler is notified, so code reacting to handle() already sees
        // the new session, counters and currencies. The success path reads getResponse() without
        // null checks, so a SUCCESSFUL result must carry a response.
        if (resultData.getResultType() == ResultType.SUCCESSFUL) {
            handleSuccessResponseResult(resultData);
        }

        // Type, code and description are passed for every outcome. The currency list is included
        // whenever a response exists, even on failure, and is null only when the response is null.
        handler.handle(new ActivationSecondStepResult(
                resultData.getResultType(),
                resultData.getResultCode(),
                resultData.getDescription(),
                resultData.getResponse() != null ? resultData.getResponse().getCurrency() : null
        ));
    }

    private void handleSuccessResponseResult(ActivationConfirmOutputData resultData) {
        authorizationService.setAuthorized(true);
        String session = resultData.getResponse().getSession();
        dynamicDataHolder.getSessionDataHolder().setSession(session);
        // The same session is also kept as the last used session in the process-wide DataHolder,
        // which outlives this handler's DynamicDataHolder.
        DataHolder.getInstance().getLastSessionHolder().setLastUsedSession(session);
        dynamicDataHolder.getSessionDataHolder().setLogin(login);
        saveFullName(resultData.getResponse().getFullName());
        dynamicDataHolder.getCountersDataHolder().setOperationalDayNumber(resultData.getResponse().getOperationalDayNumber());
        dynamicDataHolder.getCountersDataHolder().setTransactionNumber(resultData.getResponse().getTransactionNumber());
        // The response's transaction number also seeds the last successful transaction number, so
        // right after activation both counters hold the same value.
        dynamicDataHolder.getCountersDataHolder().setLastSuccessfulTransactionNumber(resultData.getResponse().getTransactionNumber());
        dynamicDataHolder.getAccessToOperationsDataHolder().setAccessToOperationsData(
                new AccessConverter().convert(resultData.getResponse().getAccess()));

        // Workflow lists are replaced only when the response has a workflow block; otherwise the
        // previously stored lists stay as they were.
        if (resultData.getResponse().getWorkFlow() != null) {
            WorkFlowListConverter workFlowListConverter = new WorkFlowListConverter();
            dynamicDataHolder.getWorkFlowDataHolder().setPaymentWorkFlowList(
                    workFlowListConverter.convert(resultData.getResponse().getWorkFlow().getPaymentWorkflow()));
            dynamicDataHolder.getWorkFlowDataHolder().setRegisterWorkFlowList(
                    workFlowListConverter.convert(resultData.getResponse().getWorkFlow().getRegisterWorkflow()));
        }

        if (resultData.getResponse().getReaders() != null) {
            dynamicDataHolder.getCardReadersDataHolder().setReadersData(null);
        }

        if (resultData.getResponse().getCardReaderTypes() != null) {
            dynamicDataHolder.getCardReadersDataHolder().setReaderTypes(resultData.getResponse().getCardReaderTypes().getReaderTypes());
        }

        // A non-empty list is required here because selectDefaultCurrency falls back to element 0;
        // a null or empty list leaves the stored currency untouched.
        if (resultData.getResponse().getCurrency() != null
                && !resultData.getResponse().getCurrency().isEmpty()) {
            dynamicDataHolder.getCurrencyDataHolder().setCurrency(selectDefaultCurrency(resultData));
            dynamicDataHolder.getCurrencyDataHolder().setCurrencyList(resultData.getResponse().getCurrency());
        }

        if (resultData.getResponse().getReaderFirmwares() != null) {
            dynamicDataHolder.getFirmwareDataHolder().setReaderFirmwares(resultData.getResponse().getReaderFirmwares().getListOfReaderFirmwares());
        }

        // Each merchant field is overwritten only when present, so a response missing a field
        // keeps the earlier value in the singleton.
        if (resultData.getResponse().getMerchantId() != null) {
            MerchantDataHolder.getInstance().setMerchantId(resultData.getResponse().getMerchantId());
        }

        if (resultData.getResponse().getMerchantCategoryCode() != null) {
            MerchantDataHolder.getInstance().setMerchantCategoryCode(resultData.getResponse().getMerchantCategoryCode());
        }

        if (resultData.getResponse().getMerchantNameAndLocation() != null) {
            MerchantDataHolder.getInstance().setMerchantNameAndLocation(resultData.getResponse().getMerchantNameAndLocation());
        }

        // ServerTimeHolder.getInstance() can return null, in which case the server time is simply
        // not recorded.
        if(ServerTimeHolder.getInstance() != null){
            ServerTimeHolder.getInstance().setDate(resultData.getResponse().getServerTime());
        }

        // A missing merchant name is stored as an empty string rather than null.
        DataHolder.getInstance().getCurrentMerchantHolder().setLastActivatedMerchant(Objects.requireNonNullElse(resultData.getResponse().getMerchantName(), ""));

        dynamicDataHolder.getPaymentInstrumentsDataHolder().setPaymentInstumentStructureData(new PaymentInstrumentConverter().convert(
                resultData.getResponse().getPIDataTransactionList()));

        dynamicDataHolder.getConfigurationDataHolder().setConfiguration(new Configuration(
                resultData.getResponse().getMandatoryFiscal(),
                resultData.getResponse().getEmailScreenOnOperations(),
                resultData.getResponse().getReceiptPrintingMode(),
                resultData.getResponse().getAmountInputType()
                ));
        // Marks the reader configuration for refresh on the next transaction, so settings from
        // this activation reach the reader.
        dynamicDataHolder.getConfigurationDataHolder().fillNeedUpdateReaderConfigurationDuringNextTransaction(true);
    }

    /**
     * Picks the name shown for the activated user: a null or empty full name is replaced by the
     * login. For example, fullName "" with login "cashier1" stores ("cashier1", "cashier1").
     */
    private void saveFullName(String fullName) {
        if (fullName == null || fullName.length() == 0) {
            fullName = login;
        }
        DataHolder.getInstance().getCurrentUserHolder().setLastActivatedUser(fullName, login);
    }

    /**
     * Returns the first currency whose default flag is Boolean TRUE, treating a null flag as not
     * default. If none is flagged, it returns the first element. Example: [A(null), B(true)] gives
     * B, and [A(false), B(null)] gives A. The caller must guarantee a non-empty list, which the
     * check in handleSuccessResponseResult does.
     */
    private Currency selectDefaultCurrency(ActivationConfirmOutputData resultData) {
        for (Currency currency : resultData.getResponse().getCurrency()) {
            if (currency.getDefaultCurrency() != null && currency.getDefaultCurrency()) {
                return currency;
            }
        }

        return resultData.getResponse().getCurrency().get(0);
    }
}
