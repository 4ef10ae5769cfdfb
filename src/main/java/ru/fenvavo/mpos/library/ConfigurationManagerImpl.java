/*
 * Answers configuration queries and starts setup exchanges for the client by passing each call to
 * the ServiceDispatcher held by AbstractManager. Most methods lock on the shared
 * m4BankMposClientInterface object, which serialises them against every other holder of that lock.
 * Queries return the dispatcher's answer directly, and setLanguage and setNewServerUrl hand their
 * result to the callback's onCompleted on the calling thread. The five exchange actions build
 * commands with Commands, add them to the shared CommandQueue, and then pass the queue's next
 * command to executeCommand. They also pass the caller's callback and a handler object that wraps
 * the same callback.
 */
package ru.fenvavo.mpos.library;

import java.util.Date;
import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.ExchangeKeysCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GenerateNonceCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SendRegisterRequestCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetLanguageCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.SetNewServerUrlCallbackHandler;
import ru.fenvavo.mpos.library.handling.configuration.CheckConnectionHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.ExchangeKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.GenerateNonceHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.GetLicenseHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.SendRegisterRequestHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.configuration.data.RegisterRequestData;
import ru.fenvavo.mpos.service.configuration.dto.SetLanguageDto;
import ru.fenvavo.mpos.service.data.DeviceInformationHolder;
import ru.fenvavo.mpos.service.data.MerchantData;
import ru.fenvavo.mpos.service.data.UserData;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.data.dynamic.CurrencyDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Configuration;
import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;

public class ConfigurationManagerImpl extends AbstractManager implements ConfigurationManager {

    /**
     * All collaborators go to AbstractManager, and the inherited fields used below
     * (serviceDispatcher, commandQueue, processDataHolder, m4BankMposClientInterface) come from
     * there.
     */
    public ConfigurationManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface, Invoker invoker, ServiceDispatcher serviceDispatcher,
                                    CommandQueue commandQueue, ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    @Override
    public boolean isOperationAllowed(OperationType transactionType) {
        // The client interface object is the common monitor, so this query cannot overlap a queued
        // action started from this manager under the same lock.
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isOperationAllowed(transactionType);
        }
    }

    @Override
    public List<OperationType> getAllowedOperationsList() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getAllowedOperationsList();
        }
    }

    @Override
    public List<ActivationType> getAllowedActivationTypes() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getAllowedActivationTypes();
        }
    }

    @Override
    public UserData getLastActivatedUser() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getLastActivatedUser();
        }
    }

    @Override
    public MerchantData getLastActivatedMerchant() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getLastActivatedMerchant();
        }
    }

    @Override
    public void setLanguage(String languageCode, SetLanguageCallbackHandler setLanguageCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // The language code is wrapped in a SetLanguageDto, and onCompleted runs while the
            // lock is still held. A callback that blocks or calls back into a locked method on
            // another thread therefore holds up all locked callers.
            setLanguageCallbackHandler.onCompleted(serviceDispatcher.setLanguage(new SetLanguageDto(languageCode)));
        }
    }

    @Override
    public void checkConnection(CheckConnectionCallbackHandler checkConnectionCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // This is the only queued action here that clears the dispatcher's authorization, and
            // it does so before its command is added.
            serviceDispatcher.clearAuthorization();
            commandQueue.addCommands(Commands.checkConnectionCommand(serviceDispatcher));
            // The command executed is whatever getNextCommand yields. That depends on what the
            // queue already held, not only on the command just added.
            executeCommand(commandQueue.getNextCommand(), checkConnectionCallbackHandler, new CheckConnectionHandlerImpl(checkConnectionCallbackHandler));
        }
    }

    @Override
    public void exchangeKeys(ExchangeKeysCallbackHandler exchangeKeysCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // processDataHolder is given to the key-exchange command so that it works on the same
            // shared process data as the other queued steps.
            commandQueue.addCommands(Commands.exchangeKeysCommand(serviceDispatcher, processDataHolder));
            executeCommand(commandQueue.getNextCommand(), exchangeKeysCallbackHandler, new ExchangeKeysHandlerImpl(exchangeKeysCallbackHandler));
        }
    }

    @Override
    public void generateNonce(GenerateNonceCallbackHandler generateNonceCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(Commands.generateNonceCommand(serviceDispatcher));
            executeCommand(commandQueue.getNextCommand(), generateNonceCallbackHandler, new GenerateNonceHandlerImpl(generateNonceCallbackHandler));
        }
    }

    @Override
    public void sendRegisterRequest(SendRegisterRequestCallbackHandler sendRegisterRequestCallbackHandler, RegisterRequestData registerRequestData, String serverUrl) {
        synchronized (m4BankMposClientInterface) {
            // The register data is stored before the command is built, so it is already in the
            // holder that the command receives along with serverUrl.
            processDataHolder.setRegisterRequestData(registerRequestData);
            commandQueue.addCommands(Commands.sendRegisterRequestCommand(serviceDispatcher, processDataHolder, serverUrl));
            // The caller's callback is passed twice: as itself, and wrapped in
            // SendRegisterRequestHandlerImpl, which handles this command's result for
            // executeCommand.
            executeCommand(commandQueue.getNextCommand(), sendRegisterRequestCallbackHandler, new SendRegisterRequestHandlerImpl(sendRegisterRequestCallbackHandler));
        }
    }

    @Override
    public void getLicense(GetLicenseCallbackHandler getLicenseCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(Commands.getLicenseCommand(serviceDispatcher));
            executeCommand(commandQueue.getNextCommand(), getLicenseCallbackHandler, new GetLicenseHandlerImpl(getLicenseCallbackHandler));
        }
    }

    @Override
    public void setNewServerUrl(String newServerURL, SetNewServerUrlCallbackHandler setNewServerUrlCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // No command is queued: the dispatcher applies the URL at once and its result goes
            // straight to the callback.
            setNewServerUrlCallbackHandler.onCompleted(serviceDispatcher.setNewServerUrl(newServerURL));
        }
    }

    @Override
    public CurrencyEnum getCurrencyEnum() {
        synchronized (m4BankMposClientInterface) {
            // The dispatcher's three-digit ISO numeric currency code is looked up in CurrencyEnum
            // with getByIsoNumericCode.
            return CurrencyEnum.getByIsoNumericCode(serviceDispatcher.getCurrency3DigitCode());
        }
    }

    @Override
    public CurrencyDataHolder getCurrencyDataHolder() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getCurrencyDataHolder();
        }
    }

    @Override
    public boolean isVirtualPinPadDevice() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isVirtualPinPadDevice();
        }
    }

    @Override
    public String getImei() {
        // This method takes no lock and uses the process-wide DeviceInformationHolder. If that
        // holder throws IllegalStateException, the exception is logged and null is returned, so
        // callers must allow for a null IMEI.
        try {
            return DeviceInformationHolder.getInstance().getImei();
        } catch (IllegalStateException exception) {
            Logger.e(exception);
            return null;
        }
    }

    @Override
    public boolean isPaymentInstrumentsAllowed(PIDataType transactionsAllowedRule) {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isPaymentInstrumentsAllowed(transactionsAllowedRule);
        }
    }

    @Override
    public boolean hasPaymentInstruments() {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.hasPaymentInstruments();
        }
    }

    @Override
    public Configuration getConfiguration() {
        // Unlike most methods here, this read does not take the shared lock.
        return serviceDispatcher.getConfiguration();
    }

    @Override
    public boolean isPaymentInstrumentAccess(PIDataType dataType, PIDataTypeAccess piDataTypeAccess) {
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.isPaymentInstrumentAccess(dataType, piDataTypeAccess);
        }
    }

    @Override
    public void updatePrinterModule(PrinterType printerModuleType) {
        synchronized (m4BankMposClientInterface) {
            // The printer module type is only handed to the dispatcher; no command is queued and
            // nothing is returned.
            serviceDispatcher.updatePrinterModule(printerModuleType);
        }
    }

    @Override
    public Date getServerTime() {
        // Like getConfiguration, this read runs without the shared lock.
        return serviceDispatcher.getServerTime();
    }

    @Override
    public void updateDictionary(DictionaryCore core) {
        // This goes to the process-wide DictionaryHolder rather than to the dispatcher, and it
        // takes no lock.
        DictionaryHolder.getInstance().updateDictionary(core);
    }

    @Override
    public boolean isTerminalKeysInitialized() {
        return serviceDispatcher.isTerminalKeysInitialized();
    }
}
