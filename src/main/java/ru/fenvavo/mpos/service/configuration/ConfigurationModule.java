package ru.fenvavo.mpos.service.configuration;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;

/**
 * This interface provides methods to configs module work
 */

public interface ConfigurationModule {

    /**
     * The method checks if operation is allowed.
     *
     * @param operationType of tested operation
     * @return if tested operation is allowed
     */

    boolean isOperationAllowed(OperationType operationType);

    /**
     * The method returns list allowed operations.
     *
     * @return list of allowed operations
     */

    List<OperationType> getAllowedOperationsList();

    /**
     * The method returns list of allowed activation.
     *
     * @return list of allowed activations
     */

    List<ActivationType> getAllowedActivationTypes();

    /**
     * The method returns information about last activated user.
     *
     * @return user
     */

    UserData getLastActivatedUser();

    /**
     * The method returns information about last activated merchant.
     *
     * @return merchant
     */

    MerchantData getLastActivatedMerchant();

    /**
     * The method returns id last used session.
     *
     * @return id last used session
     */

    String getLastUsedSession();

    /**
     * The method sets language.
     *
     * @param setLanguageDto object SetLanguageDto
     */

    void setLanguage(SetLanguageDto setLanguageDto);

    /**
     * The method sets new url.
     *
     * @param url is new url
     */

    void setNewServerUrl(String url);

    /**
     * The method checks connection to mpos server. Result of work writes to handler CheckConnectionInternalHandler.
     *
     * @param checkServerConnectionResultHandler result of work method
     */

    void checkConnectionToMposServer(CheckConnectionInternalHandler checkServerConnectionResultHandler);

    /**
     * The method checks session. Result of work writes to handler TestSessionInternalHandler.
     *
     * @param testSessionResultHandler result of work method.
     */

    void testSession(TestSessionInternalHandler testSessionResultHandler);

    /**
     * The method sends information about security violation . Result of work writes to handler SecurityViolationInternalHandler.
     *
     * @param securityViolationResultHandler result of work method.
     */

    void securityViolation(SecurityViolationInternalHandler securityViolationResultHandler);

    /**
     * The method exchanges keys with server. Result of work writes to handler ExchangeKeysInternalHandler.
     *
     * @param riskManagementResultHandler result of work method.
     */

    void exchangeKeysWithServer(ExchangeKeysInternalHandler riskManagementResultHandler);

    /**
     * The method generates in network nonce. Result of work writes to handler GenerateNonceInternalHandler.
     *
     * @param generationNonceResultHandler result of network request.
     */

    void generateNonce(GenerateNonceInternalHandler generationNonceResultHandler);

    /**
     * The method sends request to create user on server. Result of work writes to handler SendRegisterRequestInternalHandler.
     *
     * @param sendRegisterRequestResultHandler result of work method.
     * @param registerRequestData              information about new user
     * @param newDefaultServerUrl              url console server
     */

    void sendRegisterRequest(SendRegisterRequestInternalHandler sendRegisterRequestResultHandler,
                             RegisterRequestData registerRequestData,
                             String newDefaultServerUrl);

    /**
     * The method checks if internet connection is exist.
     *
     * @return is true — connection is exist, otherwise false
     */

    boolean checkInternetConnection();

    /**
     * The method requests license from server.
     *
     * @param getLicenseInternalHandler is result of request to server
     */

    void getLicense(GetLicenseInternalHandler getLicenseInternalHandler);


    /**
     * Reports whether this device runs as a virtual PIN pad. The result comes from a device check,
     * not from the stored configuration.
     */
    boolean isVirtualPinPadDevice();

    /**
     * The method checks if payment instruments are allowed
     *
     * @param piDataType payment instrument type
     * @return true if payment instruments data type is allowed for device
     */

    boolean isPaymentInstrumentsAllowed(PIDataType piDataType);

    /**
     * The method checks if payment instruments are allowed
     * for some operation type
     *
     * @param piDataType payment instrument type
     * @param piDataTypeAccess operation type
     * @return true if payment instrument access is allowed for device
     */

    boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess piDataTypeAccess);

    /**
     * The method checks if there are payment instruments
     *
     * @return boolean.
     */

    boolean hasPaymentInstruments();

    /**
     * Check if terminal keys need to be init
     *
     * @return boolean
     */
    boolean isNeedInitializeTerminalKeys();

    /**
     * @return actual configuration
     */
    Configuration getConfiguration();
}
