/*
 * Declares the library's configuration operations: key exchange, registration, licensing, nonce
 * generation, server URL and language changes, and connection checks. It also covers queries about
 * the configuration, currency, payment instruments, the last activated merchant and user, and
 * allowed operations. Methods that take a callback handler return nothing, so their outcome can
 * reach the caller only through that handler. The rest answer directly or act on the argument
 * given.
 */
package ru.fenvavo.mpos.library;

import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.ExchangeKeysCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GenerateNonceCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetLanguageCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;

public interface ConfigurationManager {

    void exchangeKeys(ExchangeKeysCallbackHandler handler);

    /**
     * Sends registration data to the given server URL.
     */
    void sendRegisterRequest(SendRegisterRequestCallbackHandler handler, RegisterRequestData registerRequestData, String serverUrl);

    void getLicense(GetLicenseCallbackHandler handler);

    void generateNonce(GenerateNonceCallbackHandler handler);

    void setNewServerUrl(String newServerUrl, final SetNewServerUrlCallbackHandler handler);

    void checkConnection(final CheckConnectionCallbackHandler handler);

    Configuration getConfiguration();

    boolean isTerminalKeysInitialized();

    CurrencyDataHolder getCurrencyDataHolder();

    boolean isVirtualPinPadDevice();

    /**
     * Payment instruments are queried at two levels: whether a type is allowed at all, and whether
     * that type allows a given access kind.
     */
    boolean isPaymentInstrumentsAllowed(PIDataType piDataType);

    boolean isPaymentInstrumentAccess(PIDataType piDataType, PIDataTypeAccess piDataTypeAccess);

    boolean hasPaymentInstruments();

    void setLanguage(String language, SetLanguageCallbackHandler handler);

    MerchantData getLastActivatedMerchant();

    UserData getLastActivatedUser();

    String getImei();

    Date getServerTime();

    /**
     * Takes a new dictionary and returns nothing, so any change happens as a side effect.
     */
    void updateDictionary(DictionaryCore dictionary);

    /**
     * Takes a printer type and returns nothing, so any change happens as a side effect.
     */
    void updatePrinterModule(PrinterType printerType);

    CurrencyEnum getCurrencyEnum();

    /**
     * Allowed activation types are offered as a list, with no per-type check here.
     */
    List<ActivationType> getAllowedActivationTypes();

    /**
     * Allowed operations are offered both as a whole list and, below, as a check for one type.
     */
    List<OperationType> getAllowedOperationsList();

    boolean isOperationAllowed(OperationType operationType);
}
