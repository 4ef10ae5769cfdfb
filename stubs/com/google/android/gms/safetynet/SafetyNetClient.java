// Stand-in for Google Play services' SafetyNetClient (com.google.android.gms.safetynet): without
// Play services an attestation fails with API_NOT_CONNECTED.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class SafetyNetClient {

    SafetyNetClient() {
    }

    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        return Task.failed(new ApiException(CommonStatusCodes.API_NOT_CONNECTED));
    }
}
