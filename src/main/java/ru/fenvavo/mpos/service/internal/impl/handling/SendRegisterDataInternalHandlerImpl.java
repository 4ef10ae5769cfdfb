/*
 * Handles the server answer to a registration data request and reports it to a
 * SendLoginAndPasswordHandler as a SendLoginAndPasswordResult. On SUCCESSFUL, onResult marks the
 * AuthorizationService as authorized and writes the session, login, counters, workflow lists,
 * access rights, readers and currency into the DynamicDataHolder, and only then calls the handler.
 * On any other result type nothing is stored, and the handler gets a result with null workflow
 * data. Session and login are set directly on the session holder, and readers and currency are
 * taken from the response as they are, with no search for a default currency.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.SendRegisterDataInternalHandler;
import ru.fenvavo.mpos.service.authorization.SendRegisterDataOutputData;
import ru.fenvavo.mpos.service.authorization.converter.WorkFlowListConverter;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.conversion.AccessConverter;
import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.WorkFlowService;

public class SendRegisterDataInternalHandlerImpl extends BaseInternalHandler<SendLoginAndPasswordHandler>
        implements SendRegisterDataInternalHandler {

    /**
     * Set to authorized only on the success path.
     */
    private final AuthorizationService authorizationService;

    private final WorkFlowService workFlowService;

    private final DynamicDataHolder dynamicDataHolder;

    /**
     * Stored as the session login; it comes from construction, not from the response.
     */
    private final String login;

    public SendRegisterDataInternalHandlerImpl(
            AuthorizationService authorizationService,
            WorkFlowService workFlowService,
            SendLoginAndPasswordHandler handler,
            DynamicDataHolder dynamicDataHolder,
            String login) {

        super(handler);
        this.authorizationService = authorizationService;
        this.workFlowService = workFlowService;
        this.dynamicDataHolder = dynamicDataHolder;
        this.login = login;
    }

    @Override
    public void onResult(SendRegisterDataOutputData outputData) {
        if (outputData.getResultType() == ResultType.SUCCESSFUL) {
            // update authorization service logged in status
            authorizationService.setAuthorized(true);
            // fill data holder with session data
            String session = outputData.getResponse().getSession();
            // Session and login are written together, so the holder pairs the server session with
            // the login this handler was built with.
            dynamicDataHolder.getSessionDataHolder().setSession(session);
            dynamicDataHolder.getSessionDataHolder().setLogin(login);
            // set current operational day and transaction number
            dynamicDataHolder.getCountersDataHolder().
                    setOperationalDayNumber(outputData.getResponse().getOperationalDayNumber());
            // Both transaction counters get the same server number, so the last successful number
            // starts equal to the current one.
            dynamicDataHolder.getCountersDataHolder().
                    setTransactionNumber(outputData.getResponse().getTransactionNumber());
            dynamicDataHolder.getCountersDataHolder().
                    setLastSuccessfulTransactionNumber(outputData.getResponse().getTransactionNumber());
            // set workflow for payment and register
            if (outputData.getResponse().getWorkFlow() != null) {
                // Both lists are replaced only when the response carries a workflow; otherwise the
                // earlier lists remain.
                WorkFlowListConverter workFlowListConverter = new WorkFlowListConverter();
                dynamicDataHolder.getWorkFlowDataHolder().setPaymentWorkFlowList(workFlowListConverter.
                        convert(outputData.getResponse().getWorkFlow().getPaymentWorkflow()));
                dynamicDataHolder.getWorkFlowDataHolder().setRegisterWorkFlowList(workFlowListConverter.
                        convert(outputData.getResponse().getWorkFlow().getRegisterWorkflow()));

            }

            // Access data is converted and stored on every success. The readers step that follows
            // casts the response to SendRegisterDataResponse, so a successful response must be of
            // that type.
            dynamicDataHolder.getAccessToOperationsDataHolder().setAccessToOperationsData(
                    new AccessConverter().convert(outputData.getResponse().getAccess()));

            // set card readers data

            dynamicDataHolder.getCardReadersDataHolder()
                    .setReadersData(((SendRegisterDataResponse) outputData.getResponse()).getReaders());

            // set currency
            dynamicDataHolder.getCurrencyDataHolder().setCurrency(outputData.getResponse().getCurrency());

            // The result carries a fixed WorkFlowData (false, NONE, null, null), not the converted
            // workflow lists. Access, readers and currency above are already stored when the
            // handler is called.
            handler.handle(
                    new SendLoginAndPasswordResult(
                            outputData.getResultType(),
                            outputData.getResultCode(),
                            outputData.getDescription(),
                            new WorkFlowData(
                                    false,
                                    WorkFlowType.NONE,
                                    null,
                                    null)
                    )
            );
        } else {
            // The failure path stores nothing and passes null workflow data, while the success
            // path always supplies a WorkFlowData object.
            handler.handle(
                    new SendLoginAndPasswordResult(
                            outputData.getResultType(),
                            outputData.getResultCode(),
                            outputData.getDescription(),
                            null
                    )
            );
        }

    }

}
