/*
 * Performs one SafetyNet attestation request and turns its outcome into SafetyNetHandler calls. It
 * first checks Google Play services against a minimum version, then the API key, and then sends
 * the nonce asynchronously. The success listener passes a JWS result to onSuccess, and a missing
 * result or any failure goes to onCantGetResponse, which the handler may retry.
 */
package ru.fenvavo.mpos.service.secure.safetynet;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.handling.SafetyNetHandler;

public class SafetyNetHelper {

    private final Context context;
    /**
     * Passed as the minimum version to isGooglePlayServicesAvailable; any result other than
     * SUCCESS leads to onNeedUpdateGooglePlay.
     */
    private final int minGooglePlayServicesVersion = 13000000;
    private final String safetyNetApiKey;

    public SafetyNetHelper(Context context,
                           String safetyNetApiKey) {
        this.context = context;
        this.safetyNetApiKey = safetyNetApiKey;
    }

    public void startAttestation(SafetyNetHandler safetyNetHandler, byte[] nonce) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context, minGooglePlayServicesVersion);
        if (resultCode != ConnectionResult.SUCCESS) {
            safetyNetHandler.onNeedUpdateGooglePlay();
        } else if (EmptyUtils.isNull(safetyNetApiKey)) {
            safetyNetHandler.onIncorrectInputData("Error: null API key");
        } else {
            Logger.i("SafetyNet attestation started");
            SafetyNetClient client = SafetyNet.getClient(context);
            // In this branch the handler is called later from the task listeners, once the request
            // completes.
            Task<SafetyNetApi.AttestationResponse> task = client.attest(nonce, safetyNetApiKey);
            task.addOnSuccessListener(
                    response -> handleSuccess(response, safetyNetHandler)
            ).addOnFailureListener(
                    exception -> handleError(exception, safetyNetHandler)
            );
        }
    }

    private void handleSuccess(SafetyNetApi.AttestationResponse response, SafetyNetHandler safetyNetHandler) {
        // A null response or null JWS goes to onCantGetResponse, so it is retried like an error
        // rather than failing at once.
        if (response != null && response.getJwsResult() != null) {
            String resultJws = response.getJwsResult();
            safetyNetHandler.onSuccess(new SafetyNetData(resultJws));
        } else {
            safetyNetHandler.onCantGetResponse("JWS result is null");
        }
    }

    private void handleError(Exception exception, SafetyNetHandler safetyNetHandler) {
        // An ApiException is reported by the name of its status code; any other exception passes
        // its message, which may be null.
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            String errorResult = CommonStatusCodes.getStatusCodeString(apiException.getStatusCode());
            safetyNetHandler.onCantGetResponse(errorResult);
        } else {
            safetyNetHandler.onCantGetResponse(exception.getMessage());
        }
    }

}
