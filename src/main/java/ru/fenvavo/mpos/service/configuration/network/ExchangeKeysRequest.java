/*
 * Assembles the exchange-keys request from caller-supplied attestation data plus device, language
 * and security values read from the shared DataHolder. The public key certificate, the attestation
 * challenge and the certificate chain come from ExchangeKeysRequestData. A random message number
 * is generated for each instance. Because every value is read in the constructor, later changes to
 * DataHolder do not alter a request already built.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import ru.fenvavo.mpos.service.configuration.data.ExchangeKeysRequestData;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.network.MessageNumberGenerator;
import ru.fenvavo.mpos.service.network.request.AbstractRequest;
import ru.fenvavo.mpos.service.network.request.collectors.data.RequestKeyAttestationDataModel;
import ru.fenvavo.mpos.service.network.request.collectors.data.RequestSecurityContainer;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Network request for exchange keys.
 */
@JsonPath("json/ExchangeKeys")
public class ExchangeKeysRequest extends AbstractRequest {

    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneImei;

    @Expose
    @SerializedName("@MsgNum")
    private String messageNumber;

    @Expose
    @SerializedName("Lang")
    private String language;

    @Expose
    @SerializedName("PublicKeyCertificate")
    private String publicKeyCertificate;

    @Expose
    @SerializedName("KeyAttestation")
    private RequestKeyAttestationDataModel keyAttestationData;

    @Expose
    @SerializedName("Security")
    private RequestSecurityContainer securityRequestData;

    /**
     * Builds an instance of exchange keys request.
     *
     * @param data request data
     */
    public ExchangeKeysRequest(ExchangeKeysRequestData data) {
        this.publicKeyCertificate = data.getPublicKeyCertificate();
        // Arrays.asList wraps the chain array without copying, so later edits to that array show
        // through; a null chain makes it throw NullPointerException.
        this.keyAttestationData = new RequestKeyAttestationDataModel(data.getBase64AttestationChallenge(),
                Arrays.asList(data.getCertificateChain()));
        // Clears the inherited securedChannel flag, as SecurityViolationRequest also does.
        this.securedChannel = false;
        // Each construction draws a new random number, so two requests built from the same data
        // still differ.
        this.messageNumber = MessageNumberGenerator.generateRandomMessageNumber();
        this.phoneImei = DataHolder.getInstance().getDeviceInformationHolder().getImei();
        this.language = DataHolder.getInstance().getLanguageInformationHolder().getLanguage();

        this.securityRequestData = collectSecurityData();
    }

    /**
     * Creates the security container for request.
     *
     * @return filled container.
     */
    private RequestSecurityContainer collectSecurityData() {
        // Reads the SafetyNet JWS and the application token from the shared holders and lets
        // RequestSecurityContainer.create pack them into one container.
        String safetyNetJws = DataHolder.getInstance().getSecurityDataHolder().getSafetyNetJws();
        String applicationToken = DataHolder.getInstance().getDeviceInformationHolder().getApplicationToken();
        return RequestSecurityContainer.create(safetyNetJws, applicationToken);
    }
}
