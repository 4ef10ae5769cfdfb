/*
 * Request body carrying an attestation challenge and a certificate chain under the annotated keys.
 * The constructor stores the given list reference rather than a copy, so later changes to that
 * list change what is serialized.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestKeyAttestationDataModel {

    @Expose
    @SerializedName("CertificatesChain")
    private List<String> certificateChain;

    @Expose
    @SerializedName("AttestationChallenge")
    private String attestationChallenge;

    public RequestKeyAttestationDataModel(String attestationChallenge, List<String> certificateChain) {
        this.attestationChallenge = attestationChallenge;
        this.certificateChain = certificateChain;
    }
}
