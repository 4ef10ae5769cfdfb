/*
 * Implements the configuration service by delegating to ConfigurationModule. Query methods return
 * the module's answer directly, and this class keeps no copy, so each call reflects the module's
 * current state. Asynchronous operations wrap the caller's handler in an internal adapter and pass
 * it to the matching module method, with no session prolongation wrapping. The data holder is
 * passed on only by checkConnection.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.List;

import ru.fenvavo.mpos.service.configuration.ConfigurationModule;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.ExchangeKeysHandler;
import ru.fenvavo.mpos.service.handling.GenerateNonceHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.SecurityViolationHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.TestSessionHandler;
import ru.fenvavo.mpos.service.internal.ConfigurationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.CheckConnectionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ExchangeKeysInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GenerateNonceInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetLicenseInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SecurityViolationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendRegisterRequestInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.TestSessionInternalHandlerImpl;

public class ConfigurationServiceImpl implements ConfigurationService {

    private final ConfigurationModule configurationModule;
    /**
     * Used only by checkConnection, which hands it to that call's adapter.
     */
    private final DynamicDataHolder dynamicDataHolder;
    private final SessionExpiringController sessionExpiringController;

    public ConfigurationServiceImpl(final ConfigurationModule configurationModule, final DynamicDataHolder dynamicDataHolder, final SessionExpiringController sessionExpiringController) {
        this.configurationModule = configurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    /**
     * This and the following query methods up to getLastUsedSession are one-line pass-throughs, so
     * their null and empty behaviour is whatever the module returns.
     */
    @Override
    public boolean isOperationAllowed(OperationType operationType) {
        return configurationModule.isOperationAllowed(operationType);
    }

    @Override
    public List<OperationType> getAllowedOperationsList() {
        return configurationModule.getAllowedOperationsList();
    }

    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        return configurationModule.getAllowedActivationTypes();
    }

    @Override
    public UserData getLastActivatedUser() {
        return configurationModule.getLastActivatedUser();
    }

    @Override
    public MerchantData getLastActivatedMerchant() {
        return configurationModule.getLastActivatedMerchant();
    }

    @Override
    public String getLastUsedSession() {
        return configurationModule.getLastUsedSession();
    }

    @Override
    public void setLanguage(SetLanguageDto setLanguageDto) {
        // The language DTO is forwarded as is; this class applies nothing itself.
        configurationModule.setLanguage(setLanguageDto);
    }

    @Override
    public void setNewServerUrl(String serverUrl) {
        // The URL is passed without any check here, so validation, if any, happens in the module.
        configurationModule.setNewServerUrl(serverUrl);
    }

    @Override
    public void checkConnection(CheckConnectionHandler checkConnectionHandler) {
        // The module method is checkConnectionToMposServer. Unlike the other adapters, this one
        // also receives the module and the data holder, so the result handling can use them.
        configurationModule.checkConnectionToMposServer(new CheckConnectionInternalHandlerImpl(checkConnectionHandler, configurationModule, dynamicDataHolder));
    }

    @Override
    public void testSession(TestSessionHandler testSessionHandler) {
        configurationModule.testSession(new TestSessionInternalHandlerImpl(testSessionHandler));
    }

    @Override
    public void securityViolation(SecurityViolationHandler securityViolationHandler) {
        // The adapter bridges the module's internal callback to the caller's handler, and no extra
        // work happens in this class.
        configurationModule.securityViolation(new SecurityViolationInternalHandlerImpl(securityViolationHandler));
    }

    @Override
    public void exchangeKeys(ExchangeKeysHandler exchangeKeysHandler) {
        // Delegates to exchangeKeysWithServer, and the result reaches the caller through the
        // adapter.
        configurationModule.exchangeKeysWithServer(new ExchangeKeysInternalHandlerImpl(exchangeKeysHandler));
    }

    @Override
    public void generateNonce(GenerateNonceHandler generateNonceHandler) {
        configurationModule.generateNonce(new GenerateNonceInternalHandlerImpl(generateNonceHandler));
    }

    @Override
    public void sendRegisterRequest(SendRegisterRequestHandler sendRegisterRequestHandler, RegisterRequestData registerRequestData, String deviceId) {
        // Only the handler is adapted; the registration data and deviceId are passed through
        // unchanged, in the order received.
        configurationModule.sendRegisterRequest(new SendRegisterRequestInternalHandlerImpl(sendRegisterRequestHandler),
                registerRequestData,
                deviceId);
    }

    @Override
    public void getLicense(GetLicenseHandler getLicenseHandler) {
        configurationModule.getLicense(new GetLicenseInternalHandlerImpl(getLicenseHandler));
    }

    @Override
    public boolean isVirtualPinPadDevice() {
        return configurationModule.isVirtualPinPadDevice();
    }

    @Override
    public boolean isPaymentInstrumentsAllowed(final PIDataType piDataType) {
        // Both payment instrument checks only forward their arguments, so the rules live in the
        // module.
        return configurationModule.isPaymentInstrumentsAllowed(piDataType);
    }

    @Override
    public boolean isPaymentInstrumentAccess(final PIDataType piDataType, final PIDataTypeAccess piDataTypeAccess) {
        return configurationModule.isPaymentInstrumentAccess(piDataType, piDataTypeAccess);
    }

    @Override
    public boolean hasPaymentInstruments() {
        return configurationModule.hasPaymentInstruments();
    }

    @Override
    public boolean isNeedInitializeTerminalKeys() {
        // Answers from the module's configuration. This is separate from the singleton flag used
        // by CardReaderConfigurationServiceImpl.
        return configurationModule.isNeedInitializeTerminalKeys();
    }

    @Override
    public Configuration getConfiguration() {
        return configurationModule.getConfiguration();
    }
}
