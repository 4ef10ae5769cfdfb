/*
 * Handles attestation outcomes. A result is stored in the shared security data and reported as a
 * performed check. A missing response or an error is retried after two seconds by rerunning the
 * supplied action; after three attempts in all, the stored data is cleared and an incomplete check
 * is reported. Input errors fail at once without retrying, and outdated Google Play services clear
 * the data and ask for an update.
 */
package ru.fenvavo.mpos.service.secure.safetynet;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.handling.SafetyNetHandler;
import ru.fenvavo.mpos.service.secure.SecurityChecksCallbackHandler;

public class SafetyNetHandlerImpl implements SafetyNetHandler {

    private static final int NUMBER_OF_RETRIES = 3;
    /**
     * Delay before a retry, in milliseconds.
     */
    private static final int SHORT_RETRY_TIME = 2000;

    /**
     * Reset to zero on success and when retries run out.
     */
    private int repeatCount = 0;

    private final SecurityChecksCallbackHandler callbackHandler;
    private final Runnable prepareSafetyNetAction;

    public SafetyNetHandlerImpl(SecurityChecksCallbackHandler callbackHandler,
                                Runnable prepareSafetyNetAction) {
        this.callbackHandler = callbackHandler;
        this.prepareSafetyNetAction = prepareSafetyNetAction;
    }

    @Override
    public void onSuccess(SafetyNetData data) {
        Logger.i("Success: got Safety Net data");
        repeatCount = 0;
        DataHolder.getInstance()
                .getSecurityDataHolder()
                .setSafetyNetAttestationData(data.getAttestationResponse());
        callbackHandler.onCheckPerformed();
    }

    @Override
    public void onCantGetResponse(String statusMessage) {
        Logger.w("Error: got error - %s", statusMessage);
        // The first failure sets the count to 1 and retries, and the second sets it to 2 and
        // retries. The third sets it to 3, which is not below NUMBER_OF_RETRIES, so the failure is
        // reported and the count resets.
        repeatCount++;
        retryRequest();
    }

    @Override
    public void onIncorrectInputData(String message) {
        Logger.w(message);
        handleRequestFailure();
    }

    @Override
    public void onNeedUpdateGooglePlay() {
        Logger.w("Need update GooglePlay");
        DataHolder.getInstance().getSecurityDataHolder().clearSafetyNetData();
        callbackHandler.onRequireToUpdateGoogleServices();
    }

    private void retryRequest() {
        if (repeatCount < NUMBER_OF_RETRIES) {
            Logger.w("onRetry, SHORT_RETRY_TIME. Retry attempt - %s", repeatCount);
            // A fresh scheduler is made for each retry. Shutting it down right after scheduling
            // still lets the delayed task run, and then its thread ends.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.schedule(prepareSafetyNetAction, SHORT_RETRY_TIME, TimeUnit.MILLISECONDS);
            executor.shutdown();
        } else {
            repeatCount = 0;
            handleRequestFailure();
        }
    }

    private void handleRequestFailure() {
        Logger.w("Failed to get result from SafetyNet");
        DataHolder.getInstance()
                .getSecurityDataHolder()
                .clearSafetyNetData();
        callbackHandler.onCheckIsNotCompleted();
    }

}
