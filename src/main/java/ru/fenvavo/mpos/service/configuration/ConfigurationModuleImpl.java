package ru.fenvavo.mpos.service.configuration;

import android.util.Base64;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import java9.util.stream.Stream;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.utils.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.configuration.data.ExchangeKeysRequestData;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionRequest;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.CheckConnectionResponse;
import ru.fenvavo.mpos.service.configuration.network.ExchangeKeysRequest;
import ru.fenvavo.mpos.service.configuration.network.ExchangeKeysRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.ExchangeKeysResponse;
import ru.fenvavo.mpos.service.configuration.network.GenerateNonceRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseRequest;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.configuration.network.GetLicenseResponse;
import ru.fenvavo.mpos.service.configuration.network.RegisterRequestDataToDtoConverter;
import ru.fenvavo.mpos.service.configuration.network.SecurityViolationRequest;
import ru.fenvavo.mpos.service.configuration.network.SecurityViolationRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.SecurityViolationResponse;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestRequest;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.SendRegisterRequestResponse;
import ru.fenvavo.mpos.service.configuration.network.TestSessionRequest;
import ru.fenvavo.mpos.service.configuration.network.TestSessionRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.configuration.network.TestSessionResponse;
import ru.fenvavo.mpos.service.configuration.secure.KeyAttestationData;
import ru.fenvavo.mpos.service.configuration.secure.KeyAttestationDataProvider;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.network.HttpClientConfiguration;
import ru.fenvavo.mpos.service.network.api_5.security.GenerateNonceResponse;
import ru.fenvavo.mpos.service.network.request.GenerateNonceRequest;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

/**
 * The class is implemented interface {@link ConfigurationModule}.
 */

public class ConfigurationModuleImpl implements ConfigurationModule {

    /**
     * Connect timeout used only by checkInternetConnection: 5000 ms, i.e. 5 seconds.
     */
    private final static int TEST_CONNECTION_TIMEOUT_MILLISECONDS = 5000;

    /**
     * Timeout of 10 seconds and a single attempt, applied to the server requests built with
     * createHttpClientConfiguration and to sendRegisterRequest.
     */
    private static final int TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS = 10;
    private static final int TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS = 1;

    /**
     * Plain HTTP target used only to probe general internet access, not the mpos server.
     */
    private final static String TEST_URL = "http://google.com";

    private final DynamicDataHolder dataHolder;
    private final KeyAttestationDataProvider keyAttestationDataProvider;

    public ConfigurationModuleImpl(DynamicDataHolder dataHolder,
                                   KeyAttestationDataProvider keyAttestationDataProvider) {
        this.dataHolder = dataHolder;
        this.keyAttestationDataProvider = keyAttestationDataProvider;
    }

    /**
     * The method checks if operation is allowed.
     *
     * @param operationType of tested operation
     * @return if tested operation is allowed
     */

    @Override
    public boolean isOperationAllowed(OperationType operationType) {
        return dataHolder.getAccessToOperationsDataHolder().isOperationAllowed(operationType);
    }

    /**
     * The method returns list allowed operations.
     *
     * @return list of allowed operations
     */

    @Override
    public List<OperationType> getAllowedOperationsList() {
        return dataHolder.getAccessToOperationsDataHolder().getAllowedOperationsList();
    }

    /**
     * The method returns list of allowed activation.
     *
     * @return list of allowed activations
     */

    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        return dataHolder.getActivationDataHolder().getActivationTypes();
    }

    /**
     * The method returns information about last activated user.
     *
     * @return user
     */

    @Override
    public UserData getLastActivatedUser() {
        // User, merchant, session and language go through the DataHolder singleton. The other
        // reads use the injected DynamicDataHolder.
        return DataHolder.getInstance().getCurrentUserHolder().getLastActivatedUser();
    }

    /**
     * The method returns information about last activated merchant.
     *
     * @return merchant
     */

    @Override
    public MerchantData getLastActivatedMerchant() {
        return DataHolder.getInstance().getCurrentMerchantHolder().getLastActivatedMerchant();
    }

    /**
     * The method returns id last used session.
     *
     * @return id last used session
     */

    @Override
    public String getLastUsedSession() {
        return DataHolder.getInstance().getLastSessionHolder().getLastUsedSession();
    }

    /**
     * The method sets language.
     *
     * @param setLanguageDto object SetLanguageDto
     */

    @Override
    public void setLanguage(SetLanguageDto setLanguageDto) {
        DataHolder.getInstance().getLanguageInformationHolder().setLanguage(setLanguageDto.getLanguage());
    }

    /**
     * The method sets new url.
     *
     * @param url is new url
     */

    @Override
    public void setNewServerUrl(String url) {
        // Changes the URL the network manager uses for all later requests. Request configurations
        // built afterwards copy this new URL.
        RetrofitNetworkManager.getInstance().replaceRequestManagerConfigurationUrl(url);
    }

    /**
     * The method checks connection to mpos server. Result of work writes to handler CheckConnectionInternalHandler.
     *
     * @param checkServerConnectionResultHandler result of work method
     */

    @Override
    public void checkConnectionToMposServer(CheckConnectionInternalHandler checkServerConnectionResultHandler) {

        // The configuration is built at call time, so it picks up the current server URL and
        // settings.
        HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration();

        RetrofitNetworkManager.getInstance().executePostRequest(
                new CheckConnectionRequest(),
                CheckConnectionResponse.class,
                new CheckConnectionRequestNetworkCallbackReceiver(checkServerConnectionResultHandler),
                httpClientConfiguration
        );
    }

    /**
     * The method checks session. Result of work writes to handler TestSessionInternalHandler.
     *
     * @param testSessionResultHandler result of work method.
     */

    @Override
    public void testSession(TestSessionInternalHandler testSessionResultHandler) {

        HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration();

        // The session is tested for the login stored in the session data holder.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new TestSessionRequest(dataHolder.getSessionDataHolder().getLogin()),
                TestSessionResponse.class,
                new TestSessionRequestNetworkCallbackReceiver(testSessionResultHandler),
                httpClientConfiguration
        );
    }

    /**
     * The method sends information about security violation . Result of work writes to handler SecurityViolationInternalHandler.
     *
     * @param securityViolationResultHandler result of work method.
     */

    @Override
    public void securityViolation(SecurityViolationInternalHandler securityViolationResultHandler) {

        HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration();

        RetrofitNetworkManager.getInstance().executePostRequest(
                new SecurityViolationRequest(),
                SecurityViolationResponse.class,
                new SecurityViolationRequestNetworkCallbackReceiver(securityViolationResultHandler),
                httpClientConfiguration
        );
    }

    /**
     * The method exchanges keys with server. Result of work writes to handler ExchangeKeysInternalHandler.
     *
     * @param riskManagementResultHandler result of work method.
     */

    @Override
    public void exchangeKeysWithServer(ExchangeKeysInternalHandler riskManagementResultHandler) {

        // The request configuration is built before attestation data is read, but the request is
        // only sent after the data is prepared.
        HttpClientConfiguration httpClientConfiguration = createHttpClientConfiguration();

        ExchangeKeysRequestData exchangeKeysRequestData;
        KeyAttestationData keyAttestationData;

        // Any failure from the provider is rethrown as IllegalStateException. In that case no
        // request is sent and the handler is not called.
        try {
            keyAttestationData = keyAttestationDataProvider.provide();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

        // Without attestation data the request is still sent, with all three fields null.
        if (keyAttestationData != null) {
            // Each certificate in the chain becomes one PEM string, and the order of the chain is
            // kept.
            String[] certificateChain = Stream.of(keyAttestationData.getCertificateChain())
                    .map(certificate -> {
                        try {
                            return certificate.getEncoded();
                        } catch (CertificateEncodingException e) {
                            // A certificate that cannot be encoded is logged and sent as an empty
                            // PEM body. It is not dropped, so the chain length stays the same.
                            Logger.e(e);
                            return new byte[0];
                        }
                    })
                    .map(bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP))
                    .map(this::wrapCertificateToPem)
                    .toArray(String[]::new);
            // NO_WRAP keeps each Base64 value on one line with no breaks.
            String attestationChallenge = Base64.encodeToString(keyAttestationData.getAttestationChallenge(), Base64.NO_WRAP);
            // The public key certificate is sent as PEM. The attestation challenge is sent as bare
            // Base64.
            String publicKeyCertificate = Base64.encodeToString(keyAttestationData.getPublicKeyCertificate(), Base64.NO_WRAP);

            exchangeKeysRequestData = new ExchangeKeysRequestData(attestationChallenge,
                    certificateChain,
                    wrapCertificateToPem(publicKeyCertificate));
        } else {
            exchangeKeysRequestData = new ExchangeKeysRequestData(null, null, null);
        }

        RetrofitNetworkManager.getInstance().executePostRequest(
                new ExchangeKeysRequest(exchangeKeysRequestData),
                ExchangeKeysResponse.class,
                new ExchangeKeysRequestNetworkCallbackReceiver(riskManagementResultHandler),
                httpClientConfiguration
        );
    }

    /**
     * Wraps a one-line Base64 body in PEM markers with "\n" separators. For example, "abc" becomes
     * "-----BEGIN CERTIFICATE-----\nabc\n-----END CERTIFICATE-----".
     */
    private String wrapCertificateToPem(String certificate) {
        final String pemCertificateBegin = "-----BEGIN CERTIFICATE-----";
        final String pemCertificateEnd = "-----END CERTIFICATE-----";
        return String.format("%s\n%s\n%s", pemCertificateBegin, certificate, pemCertificateEnd);
    }

    /**
     * The method generates in network nonce. Result of work writes to handler GenerateNonceInternalHandler.
     *
     * @param generationNonceResultHandler result of network request.
     */

    @Override
    public void generateNonce(GenerateNonceInternalHandler generationNonceResultHandler) {

        // No configuration is passed here, so this request uses the manager's own timeout and
        // attempt settings, not the 10 s / 1 attempt values.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new GenerateNonceRequest(),
                GenerateNonceResponse.class,
                new GenerateNonceRequestNetworkCallbackReceiver(generationNonceResultHandler)
        );
    }

    /**
     * The method sends request to create user on server.
     *
     * @param sendRegisterRequestResultHandler result of work method.
     * @param registerRequestData              information about new user
     * @param newDefaultServerUrl              url console server
     */

    @Override
    public void sendRegisterRequest(SendRegisterRequestInternalHandler sendRegisterRequestResultHandler,
                                    RegisterRequestData registerRequestData,
                                    String newDefaultServerUrl) {

        // The gzip flag and server choice are copied from the current configuration, and only the
        // URL is replaced.
        HttpClientConfiguration currentHttpClientConfiguration =
                RetrofitNetworkManager.getInstance().getHttpClientConfiguration();

        // newDefaultServerUrl applies to this one request only. The manager's stored URL stays as
        // it was.
        HttpClientConfiguration newHttpClientConfiguration = HttpClientConfiguration.createConfiguration(
                newDefaultServerUrl,
                currentHttpClientConfiguration.isGzipEnabled(),
                TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS,
                TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS,
                currentHttpClientConfiguration.getServerChoose()
        );

        RetrofitNetworkManager.getInstance().executePostRequest(
                new SendRegisterRequestRequest(new RegisterRequestDataToDtoConverter().convert(registerRequestData)),
                SendRegisterRequestResponse.class,
                new SendRegisterRequestRequestNetworkCallbackReceiver(sendRegisterRequestResultHandler),
                newHttpClientConfiguration
        );
    }

    /**
     * The method checks if internet connection is exist.
     *
     * @return is true — connection is exist, otherwise false
     */

    @Override
    public boolean checkInternetConnection() {

        // Performs blocking network I/O on the calling thread.
        boolean result = false;
        HttpURLConnection urlc = null;

        try {
            urlc = (HttpURLConnection) (new URL(TEST_URL).openConnection());
            urlc.setConnectTimeout(TEST_CONNECTION_TIMEOUT_MILLISECONDS);
            urlc.connect();
            // Any status other than 200 counts as no connection, and so does any IOException.
            result = (urlc.getResponseCode() == 200);
        } catch (IOException e) {
            result = false;
        } finally {
            if (urlc != null) {
                urlc.disconnect();
            }
        }

        return result;
    }

    /**
     * The method requests license from server.
     *
     * @param getLicenseInternalHandler is result of request to server
     */

    @Override
    public void getLicense(GetLicenseInternalHandler getLicenseInternalHandler) {

        // Like generateNonce, this request uses the manager's default settings.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new GetLicenseRequest(),
                GetLicenseResponse.class,
                new GetLicenseRequestNetworkCallbackHandler(getLicenseInternalHandler)
        );
    }

    /**
     * @see ConfigurationModule#isVirtualPinPadDevice()
     */

    @Override
    public boolean isVirtualPinPadDevice() {
        return VirtualDeviceUtils.isDevice();
    }

    /**
     * The method checks if payment instruments are allowed
     *
     * @param piDataType payment instrument type
     * @return true if payment instruments data type is allowed for device
     */

    @Override
    public boolean isPaymentInstrumentsAllowed(PIDataType piDataType) {
        return dataHolder.getPaymentInstrumentsDataHolder().getAccessPaymentInstrument(piDataType);
    }

    /**
     * The method checks if payment instruments are allowed
     * for some operation type
     *
     * @param piDataType       payment instrument type
     * @param piDataTypeAccess operation type
     * @return true if payment instrument access is allowed for device
     */

    @Override
    public boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess piDataTypeAccess) {
        return dataHolder.getPaymentInstrumentsDataHolder().isPaymentInstrumentAccess(piDataType, piDataTypeAccess);
    }

    /**
     * The method checks if there are payment instruments
     *
     * @return boolean.
     */

    @Override
    public boolean hasPaymentInstruments() {
        return dataHolder.getPaymentInstrumentsDataHolder().hasPaymentInstruments();
    }

    @Override
    public boolean isNeedInitializeTerminalKeys() {
        // Reads the flag from the CARD instrument's parameters only.
        return dataHolder.getPaymentInstrumentsDataHolder().getPaymentInstumentStructureData(PIDataType.CARD).getParameters().isNeedInitKeysRequest();
    }

    @Override
    public Configuration getConfiguration() {
        return dataHolder.getConfigurationDataHolder().getConfiguration();
    }

    /**
     * Create HttpClientConfiguration
     *
     * @return HttpClientConfiguration
     */

    private HttpClientConfiguration createHttpClientConfiguration() {
        // Builds a fresh configuration on each call. It copies the URL, gzip flag and server
        // choice, and overrides the timeout to 10 seconds and the attempts to 1.
        HttpClientConfiguration currentHttpClientConfiguration =
                RetrofitNetworkManager.getInstance().getHttpClientConfiguration();

        return HttpClientConfiguration.createConfiguration(
                currentHttpClientConfiguration.getUrl(),
                currentHttpClientConfiguration.isGzipEnabled(),
                TEST_CONNECTION_REQUEST_TIMEOUT_IN_SECONDS,
                TEST_CONNECTION_REQUEST_NUMBER_OF_ATTEMPTS,
                currentHttpClientConfiguration.getServerChoose()
        );
    }
}
