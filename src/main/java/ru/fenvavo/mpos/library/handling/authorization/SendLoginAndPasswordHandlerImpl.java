/*
 * Turns the service-side result of sending a login and password into a library Result with
 * SendLoginAndPasswordResultMapper and routes it to the stored callback. A success for a
 * RegisterCallbackHandler whose result reports an existing workflow asks for workflow data instead
 * of completing. Every other success and every failure clears ProcessDataHolder, and failures also
 * call cancel on the client interface before reporting. The two-argument handle also passes the
 * AuthorizationResponse to callbacks that are AuthorizationCallbackHandler, and on a non-register
 * success it first stores the response's card reader type.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SendLoginAndPasswordResultMapper;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The callback type is fixed at construction, so the instanceof checks below always give the same
 * answer for one instance; only the result decides the branch taken.
 */
public class SendLoginAndPasswordHandlerImpl extends
        BaseHandler<SendLoginAndPasswordCallbackHandler> implements
        SendLoginAndPasswordHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendLoginAndPasswordHandlerImpl(SendLoginAndPasswordCallbackHandler callbackHandler,
                                           ProcessDataHolder processDataHolder,
                                           M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }


    @Override
    public void handle(SendLoginAndPasswordResult result) {
        // Branching uses the mapped result type, while the workflow flag is still read from the
        // raw service result.
        Result transformedResult = new SendLoginAndPasswordResultMapper().transform(result);
        // Each branch that ends the process clears the held process data itself. The workflow
        // branch keeps it, because the registration goes on with the workflow step.
        if (transformedResult.getResultType() == ResultType.SUCCESSFUL) {
            if (callbackHandler instanceof RegisterCallbackHandler) {
                // Only this branch leaves processDataHolder intact and does not call onCompleted,
                // so the registration process stays open for the next step.
                if (result.isWorkFlowExisted()) {
                    ((RegisterCallbackHandler) callbackHandler).onWorkFlowDataRequested();
                } else {
                    processDataHolder.clearAllData();
                    callbackHandler.onCompleted(transformedResult);
                }
            } else {
                processDataHolder.clearAllData();
                callbackHandler.onCompleted(transformedResult);
            }
        } else {
            processDataHolder.clearAllData();
            // Order on failure is clear, then cancel the client's process, then notify, so the
            // callback sees an already stopped process with no held data.
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(transformedResult);
        }
    }

    @Override
    public void handle(SendLoginAndPasswordResult result, AuthorizationResponse response) {
        // Same routing as the single-argument handle, but callbacks that accept the server
        // response get it alongside the mapped result.
        Result transformedResult = new SendLoginAndPasswordResultMapper().transform(result);
        if (transformedResult.getResultType() == ResultType.SUCCESSFUL) {
            if (callbackHandler instanceof RegisterCallbackHandler) {
                if (result.isWorkFlowExisted()) {
                    ((RegisterCallbackHandler) callbackHandler).onWorkFlowDataRequested();
                } else {
                    processDataHolder.clearAllData();
                    // A callback that is both RegisterCallbackHandler and
                    // AuthorizationCallbackHandler gets the response here directly, without the
                    // card reader type being stored as in the private onCompleted.
                    if (callbackHandler instanceof AuthorizationCallbackHandler) {
                        ((AuthorizationCallbackHandler) callbackHandler).onCompleted(transformedResult, response);
                    } else {
                        callbackHandler.onCompleted(transformedResult);
                    }
                }
            } else {
                processDataHolder.clearAllData();
                if (callbackHandler instanceof AuthorizationCallbackHandler) {
                    // Goes through the private helper rather than casting inline, so the card
                    // reader type from the response is saved after clearAllData has run on the
                    // line above.
                    onCompleted(transformedResult, response);
                } else {
                    callbackHandler.onCompleted(transformedResult);
                }
            }
        } else {
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();

            // Failures still hand the response to authorization callbacks, but nothing from it is
            // stored because the data was just cleared.
            if (callbackHandler instanceof AuthorizationCallbackHandler) {
                ((AuthorizationCallbackHandler) callbackHandler).onCompleted(transformedResult, response);
            } else {
                callbackHandler.onCompleted(transformedResult);
            }
        }
    }

    /**
     * Does nothing when the callback is not an AuthorizationCallbackHandler; the caller has
     * already checked this, so the inner check only repeats it.
     */
    private void onCompleted(Result transformedResult, AuthorizationResponse response) {
        if (callbackHandler instanceof AuthorizationCallbackHandler) {
            // Runs after the branch's clear in handle, so the stored reader type survives into
            // the callback.
            processDataHolder.setAuthorizationCardReaderType(response.getCardReaderType());
            // Logs the value read back from the holder next to the response's value, so the two
            // can be compared in the log.
            Logger.i("%s - savedCardReader, %s - cardReaderFromResponse", processDataHolder.getAuthorizationCardReaderType(), response.getCardReaderType());
            ((AuthorizationCallbackHandler) callbackHandler).onCompleted(transformedResult, response);
        }

    }

    @Override
    public void onRepeat(int repeatNumber) {
        // Repeat notifications are forwarded unchanged, whatever the callback type.
        callbackHandler.onRepeat(repeatNumber);
    }
}
