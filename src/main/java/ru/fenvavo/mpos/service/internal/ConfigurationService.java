/*
 * Exposes the merchant activation and server configuration of the service. Session and
 * registration exchanges with a server report back through handler arguments. Synchronous getters
 * read the last activated merchant, user and session, and answer permission checks from the
 * current Configuration. Two setters change the server URL and the language without any callback.
 */
package ru.fenvavo.mpos.service.internal;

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
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.ExchangeKeysHandler;
import ru.fenvavo.mpos.service.handling.GenerateNonceHandler;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.SecurityViolationHandler;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.TestSessionHandler;

public interface ConfigurationService {
     /**
      * The three getters return stored values directly instead of reporting through a handler.
      */
     MerchantData getLastActivatedMerchant();
     UserData getLastActivatedUser();
     String getLastUsedSession();
     /**
      * generateNonce, exchangeKeys, checkConnection, testSession and securityViolation each take
      * only their handler, which receives the outcome.
      */
     void generateNonce(GenerateNonceHandler generateNonceHandler);
     void exchangeKeys(ExchangeKeysHandler exchangeKeysHandler);
     void checkConnection(CheckConnectionHandler checkConnectionHandler);
     void testSession(TestSessionHandler testSessionHandler);
     /**
      * The handler comes first here, ahead of the request data and pathId.
      */
     void sendRegisterRequest(SendRegisterRequestHandler sendRegisterRequestHandler, RegisterRequestData registerRequestData, String pathId);
     void securityViolation(SecurityViolationHandler securityViolationHandler);

     void getLicense(GetLicenseHandler getLicenseHandler);

     /**
      * No handler is passed, so any failure is not reported back to the caller.
      */
     void setNewServerUrl(String serverUrl);

     void setLanguage(SetLanguageDto setLanguageDto);

     Configuration getConfiguration();
     /**
      * Permission checks start here; isPaymentInstrumentAccess takes both the instrument type and
      * the access kind, while isPaymentInstrumentsAllowed takes only the type.
      */
     boolean isOperationAllowed(OperationType operationType);
     List<OperationType> getAllowedOperationsList();
     List<ActivationType> getAllowedActivationTypes();
     boolean hasPaymentInstruments();
     boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess piDataTypeAccess);
     boolean isVirtualPinPadDevice();
     boolean isPaymentInstrumentsAllowed(PIDataType piDataType);
     /**
      * Unrelated to CardReaderConfigurationService.isTerminalKeysInitializationRequirement; each
      * is a separate member on a separate interface.
      */
     boolean isNeedInitializeTerminalKeys();
}
