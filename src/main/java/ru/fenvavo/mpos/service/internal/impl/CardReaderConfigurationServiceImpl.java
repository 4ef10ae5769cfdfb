/*
 * Implements the card reader configuration service mostly by forwarding each call to
 * CardReaderConfigurationModule. Where a call takes a caller handler, the handler is wrapped in an
 * internal adapter. The two server key requests, loading and initializing terminal keys, build
 * their DTOs from the login and session held in the injected DynamicDataHolder. Their adapters are
 * wrapped again by SessionProlongationInternalHandlerProxy with the session expiring controller,
 * and the other adapters are passed unwrapped. The flag for whether terminal keys need
 * initializing is kept in a singleton holder, so it is shared by every instance of this service.
 * addAdditionalCardReader is the one call that never reaches the module.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.List;
import java.util.Set;

import ru.fenvavo.mpos.service.cardreaderconfiguration.CardReaderConfigurationModule;
import ru.fenvavo.mpos.service.cardreaderconfiguration.TerminalKeysInitializationRequirementSignHolder;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.InitializeTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.conversion.GetOperationParametersDtoConverter;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.dto.GetOperationParametersDto;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.GetOperationParametersHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.configuration.InitializeTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyTypeModel;
import ru.fenvavo.mpos.service.internal.CardReaderConfigurationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.CompleteCardReaderOperationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetOperationParametersInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.InitializeTerminalKeysRequestInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.LoadTerminalKeysInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ScanBarCodeInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendLoadTerminalKeysRequestInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;

public class CardReaderConfigurationServiceImpl implements CardReaderConfigurationService {

    private final CardReaderConfigurationModule cardReaderConfigurationModule;
    /**
     * Source of login and session for the two key requests. addAdditionalCardReader reads a holder
     * passed as a parameter instead of this one.
     */
    private final DynamicDataHolder dynamicDataHolder;
    /**
     * Passed only to the session prolongation proxy, which wraps the two key request handlers.
     */
    private final SessionExpiringController sessionExpiringController;

    public CardReaderConfigurationServiceImpl(final CardReaderConfigurationModule cardReaderConfigurationModule, final DynamicDataHolder dynamicDataHolder,
                                              final SessionExpiringController sessionExpiringController) {
        this.cardReaderConfigurationModule = cardReaderConfigurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public void addAdditionalCardReader(AddAdditionalCardReaderHandler addAdditionalCardReaderHandler, DynamicDataHolder dynamicDataHolder) {
        // Reports success at once and synchronously, without contacting the module. The result
        // carries null as its second value and takes login and session from the parameter holder,
        // not the field.
        addAdditionalCardReaderHandler.handle(new AddAdditionalCardReaderResult(ResultType.SUCCESSFUL,
                null,
                dynamicDataHolder.getSessionDataHolder().getLogin(),
                dynamicDataHolder.getSessionDataHolder().getSession())
        );
    }

    @Override
    public void sendPrimaryDataInAddAdditionalCardReader(final CardReaderInformationDto cardReaderInformationDto,
                                                         final SendCardReaderDataHandler sendCardReaderDataHandler) {
        // The adapter converts the module's internal callback for the caller's handler and does
        // not prolong the session.
        cardReaderConfigurationModule.sendPrimaryDataInAddAdditionalCardReader(cardReaderInformationDto, new SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl(sendCardReaderDataHandler));
    }

    @Override
    public void sendFinalDataInAddAdditionalCardReader(final CardReaderInformationDto cardReaderInformationDto,
                                                       final AddAdditionalCardReaderFinalRequestHandler
                                                               addAdditionalCardReaderFinalRequestHandler) {
        // Same shape as the primary-data step: the final card reader data goes to the module and
        // the result comes back through the adapter.
        cardReaderConfigurationModule.sendFinalDataInAddAdditionalCardReader(cardReaderInformationDto, new SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl(addAdditionalCardReaderFinalRequestHandler));
    }

    @Override
    public List<Reader> getInformationAboutCardReaders() {
        // Returns the module's list as is; this class keeps no copy.
        return cardReaderConfigurationModule.getInformationAboutCardReaders();
    }

    @Override
    public void sendLoadTerminalKeysRequest(final Set<TerminalKeyTypeModel> terminalKeyTypes, final String firstKey, final String secondKey,
                                            final SendLoadTerminalKeysRequestHandler sendLoadTerminalKeysRequestHandler) {
        // Login and session are read at call time, so the request uses whatever session the holder
        // has now.
        final String login = this.dynamicDataHolder.getSessionDataHolder().getLogin();
        final String session = this.dynamicDataHolder.getSessionDataHolder().getSession();
        final LoadTerminalKeysRequestDto loadTerminalKeysRequestDto = new LoadTerminalKeysRequestDto(login, session, terminalKeyTypes, firstKey, secondKey);
        // The adapter also receives the requested key types, so it can relate the response to what
        // was asked for. The proxy wrapping ties the response to the session expiring controller.
        this.cardReaderConfigurationModule.sendLoadTerminalKeysRequest(loadTerminalKeysRequestDto, SessionProlongationInternalHandlerProxy.wrap(new SendLoadTerminalKeysRequestInternalHandlerImpl(sendLoadTerminalKeysRequestHandler, terminalKeyTypes), this.sessionExpiringController));
    }

    @Override
    public void loadTerminalKeys(final List<KeyData> keyData, final CardReaderConv cardReaderConv, final LoadTerminalKeysHandler loadTerminalKeysHandler) {
        // The same keyData list goes to both the module and the adapter, so the adapter can report
        // against the keys that were loaded.
        this.cardReaderConfigurationModule.loadTerminalKeys(keyData, cardReaderConv, new LoadTerminalKeysInternalHandlerImpl(loadTerminalKeysHandler, keyData));
    }

    @Override
    public void initializeTerminalKeys(final String workKey, final String macKey, final InitializeTerminalKeysHandler initializeTerminalKeysHandler) {
        final String login = this.dynamicDataHolder.getSessionDataHolder().getLogin();
        final String session = this.dynamicDataHolder.getSessionDataHolder().getSession();
        // The method takes workKey then macKey, but the DTO constructor receives macKey first.
        // Matching the parameters by position would swap the two keys.
        final InitializeTerminalKeysRequestDto initializeTerminalKeysRequestDto = new InitializeTerminalKeysRequestDto(login, session, macKey, workKey);
        this.cardReaderConfigurationModule.initializeTerminalKeys(initializeTerminalKeysRequestDto,
                SessionProlongationInternalHandlerProxy.wrap(new InitializeTerminalKeysRequestInternalHandlerImpl(initializeTerminalKeysHandler), this.sessionExpiringController));
    }

    @Override
    public void completeCardReaderOperation(CardReaderConv cardReaderConv,
                                            CompleteCardReaderOperationHandler
                                                    completeCardReaderOperationHandler) {
        // The reader connection is passed through unchanged, and only the handler is adapted.
        cardReaderConfigurationModule.completeCardReaderOperation(cardReaderConv,
                new CompleteCardReaderOperationInternalHandlerImpl(completeCardReaderOperationHandler)
        );
    }

    @Override
    public void scanBarCode(CardReaderConv cardReaderConv, ScanBarCodeHandler scanBarCodeHandler, ScanBarCodeScreenDataInput scanBarCodeScreenDataInput) {
        // The screen input is forwarded last, after the adapted handler, in the module's argument
        // order.
        cardReaderConfigurationModule.scanBarCode(cardReaderConv, new ScanBarCodeInternalHandlerImpl(scanBarCodeHandler), scanBarCodeScreenDataInput);
    }

    @Override
    public void saveTerminalKeysInitializationRequirementSign(boolean sign) {
        // Stored in the process-wide singleton, so a later isTerminalKeysInitializationRequirement
        // call on any instance reads this value.
        TerminalKeysInitializationRequirementSignHolder.getInstance().saveSign(sign);
    }

    @Override
    public boolean isTerminalKeysInitializationRequirement() {
        return TerminalKeysInitializationRequirementSignHolder.getInstance().isTerminalKeysInitializationRequirement();
    }

    @Override
    public void getOperationParameters(final GetOperationParametersDto getOperationParametersDto,
                                       final GetOperationParametersHandler getOperationParametersHandler) {
        // A new converter is built per call to turn the public DTO into the module's request type
        // before delegating.
        final GetOperationParametersDtoConverter getOperationParametersDtoConverter = new GetOperationParametersDtoConverter();
        cardReaderConfigurationModule.getOperationParameters(getOperationParametersDtoConverter.convert(getOperationParametersDto),
                new GetOperationParametersInternalHandlerImpl(getOperationParametersHandler));
    }
}
