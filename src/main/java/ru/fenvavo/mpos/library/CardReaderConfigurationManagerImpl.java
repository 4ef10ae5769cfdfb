/*
 * Implements card-reader configuration as chains of commands on a shared CommandQueue. Each
 * operation puts its whole sequence into the queue. The sequence is usually a start command,
 * setting the device, selecting the reader, the operation's own steps and a completion command.
 * Only the first command runs through executeCommand, with a start handler, and each later command
 * is built with the handler for its step. Data such as the reader code and PIN travel in the
 * shared ProcessDataHolder. Follow-up calls such as sendCardReaderCodeAndPin and
 * setCardReaderToUse check or cast the current callback handler to continue a chain.
 */
package ru.fenvavo.mpos.library;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.TerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ForgetReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.InitializeTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.library.handling.GetCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.handling.GetCardReaderInformationHandlerImpl;
import ru.fenvavo.mpos.library.handling.SendCardReaderDataHandlerImpl;
import ru.fenvavo.mpos.library.handling.cardreader.AddAdditionalCardReaderHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.GetOperationParametersDuringLoadingConfigurationHandler;
import ru.fenvavo.mpos.library.handling.configuration.LoadTerminalConfigurationHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.CompleteCardReaderOperationHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.CompleteReaderInformationHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.ScanBarCodeHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.StartGetDeviceInformationHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.StartLoadingTerminalConfigurationHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.StartLoadingTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.StartScanningBarCodeHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.CompleteLoadingTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.InitializeTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.LoadTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.SendLoadTerminalKeysRequestHandlerImpl;
import ru.fenvavo.mpos.library.handling.configuration.terminal.keys.StartInitializeTerminalKeysHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.data.TerminalKeyType;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.result.Result;

public class CardReaderConfigurationManagerImpl extends CardReaderAbstractManager implements CardReaderConfigurationManager {

    /**
     * Dependencies go to the superclass, whose fields are used below. m4BankMposClientInterface
     * also serves as the lock object in several methods.
     */
    public CardReaderConfigurationManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface, Invoker invoker, ServiceDispatcher serviceDispatcher, CommandQueue commandQueue, ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }

    @Override
    public void addAdditionalCardReader(AddAdditionalCardReaderCallbackHandler handler) {
        // Holding the lock keeps the enqueue and the take of the first command together, so
        // another call locked on the same object cannot slip its commands in between.
        synchronized (m4BankMposClientInterface) {
            // Works only in an authorized session. Otherwise the handler hears notAuthorized and
            // nothing is queued.
            if (serviceDispatcher.isAuthorized()) {
                // The current callback handler must be the GetCardReaderInformationCallbackHandler
                // from the external package, or this cast throws ClassCastException.
                GetCardReaderInformationCallbackHandler callbackHandler = (GetCardReaderInformationCallbackHandler) getCallbackHandler();
                // Three commands are queued: register the extra reader, send its primary data and
                // select it. Only the selection step gets its own handler here, and that handler
                // wraps the current callback.
                commandQueue.addCommands(
                        Commands.addAdditionalCardReaderCommand(serviceDispatcher),
                        Commands.sendPrimaryDataInAddAdditionalCardReaderCommand(serviceDispatcher, processDataHolder),
                        Commands.selectCardReaderCommand(serviceDispatcher,
                                processDataHolder,
                                new GetCardReaderInformationHandlerImpl(
                                        serviceDispatcher,
                                        callbackHandler,
                                        processDataHolder,
                                        m4BankMposClientInterface)));

                // Only the first queued command runs now, reporting to
                // AddAdditionalCardReaderHandlerImpl. The other two wait in the queue.
                executeCommand(
                        commandQueue.getNextCommand(),
                        handler,
                        new AddAdditionalCardReaderHandlerImpl(handler, processDataHolder));
            } else {
                handler.notAuthorized();
            }
        }
    }

    @Override
    public void sendCardReaderCodeAndPin(String code, String pin) {
        // Code and PIN are stored before the lock and before the handler check, so they stay in
        // processDataHolder even when the call is rejected.
        processDataHolder.setCardReaderCode(code);
        processDataHolder.setCardReaderPin(pin);

        synchronized (m4BankMposClientInterface) {
            // No commands are queued here. The call only continues a chain already in the queue,
            // and only while the current callback handler is a SendCardReaderDataCallbackHandler.
            // Any other handler gets onWrongApiCalled.
            if (getCallbackHandler() instanceof SendCardReaderDataCallbackHandler) {

                executeCommand(
                        commandQueue.getNextCommand(),
                        getCallbackHandler(),
                        new SendCardReaderDataHandlerImpl(
                                serviceDispatcher,
                                (SendCardReaderDataCallbackHandler) getCallbackHandler(),
                                processDataHolder,
                                m4BankMposClientInterface));
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void selectCardReader(String cardReaderId) {
        // Reuses the handler of the last executed command, so the selection reports to whichever
        // step ran before. At least one command must have been executed first.
        super.selectCardReader(cardReaderId, commandQueue.getLastExecutedCommand().getHandler());
    }

    @Override
    public List<Reader> getInformationAboutCardReaders() {
        // Reads reader information under the same lock as the chain-starting methods, without
        // touching the queue.
        synchronized (m4BankMposClientInterface) {
            return serviceDispatcher.getInformationAboutCardReaders();
        }
    }

    @Override
    public void setCardReaderToUse(Reader reader) {
        // The current callback handler must be a GetCardReaderForTransactionCallbackHandler for
        // this cast. The new GetCardReaderHandlerImpl then reports to it.
        super.setCardReaderToUse(reader, new GetCardReaderHandlerImpl(
                (GetCardReaderForTransactionCallbackHandler) getCallbackHandler(),
                serviceDispatcher,
                processDataHolder,
                m4BankMposClientInterface));
    }

    @Override
    public void getCardReaderInformation(final ru.fenvavo.mpos.library.external.transactions.GetCardReaderInformationCallbackHandler handler) {
        commonInit();

        // Four steps: start, set device, select reader and complete. Selection reports through
        // GetCardReaderHandlerImpl and completion through CompleteReaderInformationHandlerImpl,
        // both wrapping the caller's handler.
        commandQueue.addCommands(
                Commands.startGetReaderInformationCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new GetCardReaderHandlerImpl(handler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)
                ),
                Commands.completeCardReaderOperationCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new CompleteReaderInformationHandlerImpl(handler, processDataHolder)));

        executeCommand(
                commandQueue.getNextCommand(),
                handler,
                new StartGetDeviceInformationHandlerImpl(handler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void scanBarCode(final ScanBarCodeCallbackHandler handler, final ScanBarCodeScreenDataInput data) {
        commonInit();

        // Uses the same start, device and selection steps as getCardReaderInformation, with the
        // scan as the last step and no completion command. The screen data is passed only to
        // scanBarCodeCommand.
        commandQueue.addCommands(
                Commands.startBarCodeCommand(processDataHolder),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new GetCardReaderHandlerImpl(handler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)
                ),
                Commands.scanBarCodeCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new ScanBarCodeHandlerImpl(handler, m4BankMposClientInterface),
                        data));

        executeCommand(
                commandQueue.getNextCommand(),
                handler,
                new StartScanningBarCodeHandlerImpl(handler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void forgetReaderFromMemory(ForgetReaderCallbackHandler handler) {
        // Uses neither the command queue nor the reader. It clears the reader type in the
        // CurrentReaderHolder singleton and reports completion at once, on the calling thread.
        CurrentReaderHolder.getInstance().clearCardReaderType();
        handler.onComplete();
    }

    @Override
    public void loadTerminalKeys(final LoadTerminalKeysCallbackHandler<Result> callbackHandler,
                                 final List<Set<TerminalKeyType>> keysToUpdate
    ) {
        // Loading requires initialized terminal keys. Otherwise the handler hears
        // terminalKeysNotInitialized and no command is queued.
        if (!serviceDispatcher.isTerminalKeysInitialized()) {
            callbackHandler.terminalKeysNotInitialized();
        } else {
            commonInit();
            // The command count depends on keysToUpdate, so an anonymous ArrayList filled in its
            // instance initializer builds the list, which is then turned into the array that
            // addCommands takes. Example: two key sets give 3 lead commands, 4 key commands, the
            // key-loading completion, the optional initialization and the final completion, so 9
            // or 10 in all. An empty list gives 5 or 6.
            commandQueue.addCommands(
                    new ArrayList<CommandExtended>() {{
                        add(Commands.startLoadingTerminalKeysCommand(processDataHolder));
                        add(Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder));
                        add(Commands.selectCardReaderCommand(
                                serviceDispatcher,
                                processDataHolder,
                                new GetCardReaderHandlerImpl(callbackHandler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)
                        ));

                        addAll(formLoadTerminalKeysCommandsList(callbackHandler, keysToUpdate));

                        add(Commands.completeLoadingTerminalKeysCommand(
                                serviceDispatcher,
                                new CompleteLoadingTerminalKeysHandlerImpl(callbackHandler, m4BankMposClientInterface)));

                        // Whether initialization is appended is decided once, while the list is
                        // built, not after earlier commands finish.
                        if (serviceDispatcher.isNeedInitializeTerminalKeys()) {
                            add(Commands.initializeTerminalKeysCommand(
                                    serviceDispatcher,
                                    processDataHolder,
                                    new InitializeTerminalKeysHandlerImpl(callbackHandler, serviceDispatcher)));
                        }
                        add(Commands.completeCardReaderOperationCommand(
                                serviceDispatcher,
                                processDataHolder,
                                new CompleteCardReaderOperationHandlerImpl(callbackHandler)));
                    }}.toArray(new CommandExtended[0]));

            // Runs only the start command. StartLoadingTerminalKeysHandlerImpl wraps the same
            // callback handler as every later step.
            executeCommand(
                    commandQueue.getNextCommand(),
                    callbackHandler,
                    new StartLoadingTerminalKeysHandlerImpl(
                            callbackHandler,
                            serviceDispatcher,
                            processDataHolder,
                            m4BankMposClientInterface));
        }
    }

    /**
     * Expands each key set into two commands: a send request followed by the load of the same set,
     * in list order. For example [{A}, {B, C}] gives send A, load A, send B+C, load B+C. Each
     * command gets a fresh handler instance, and a null list throws NullPointerException in the
     * loop.
     */
    private List<CommandExtended> formLoadTerminalKeysCommandsList(final LoadTerminalKeysCallbackHandler<Result> handler,
                                                                   final List<Set<TerminalKeyType>> keysToUpdateList) {
        List<CommandExtended> commandExtendedList = new ArrayList<>();
        for (Set<TerminalKeyType> keysToUpdate : keysToUpdateList) {
            commandExtendedList.add(Commands.sendLoadTerminalKeysCommand(
                    serviceDispatcher,
                    processDataHolder,
                    new SendLoadTerminalKeysRequestHandlerImpl(handler, processDataHolder, m4BankMposClientInterface),
                    keysToUpdate));

            commandExtendedList.add(Commands.loadTerminalKeysCommand(
                    serviceDispatcher,
                    processDataHolder,
                    new LoadTerminalKeysHandlerImpl(handler, m4BankMposClientInterface),
                    keysToUpdate));
        }
        return commandExtendedList;
    }

    @Override
    public void initializeTerminalKeys(final InitializeTerminalKeysCallbackHandler handler) {
        commonInit();
        // Unlike loadTerminalKeys, there is no isTerminalKeysInitialized check. The chain is
        // start, set device, select reader, initialize keys and complete.
        commandQueue.addCommands(
                Commands.startInitializeTerminalKeysCommand(),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher,
                        processDataHolder,
                        new GetCardReaderHandlerImpl(handler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)
                ),
                Commands.initializeTerminalKeysCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new InitializeTerminalKeysHandlerImpl(handler, serviceDispatcher)),
                Commands.completeCardReaderOperationCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new CompleteCardReaderOperationHandlerImpl(handler)));
        Logger.d("CardReaderConfigManager_initializeTerminalKeys");
        executeCommand(
                commandQueue.getNextCommand(),
                handler,
                new StartInitializeTerminalKeysHandlerImpl(handler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }

    @Override
    public void loadTerminalConfiguration(final TerminalConfigurationCallbackHandler handler) {
        commonInit();
        // Six steps: start, set device, select reader, fetch operation parameters, load the
        // configuration and complete. The operation parameters are fetched before the
        // configuration is loaded.
        commandQueue.addCommands(
                Commands.startLoadingTerminalConfigurationCommand(),
                Commands.setDeviceToUseCommand(serviceDispatcher, processDataHolder),
                Commands.selectCardReaderCommand(serviceDispatcher,
                        processDataHolder,
                        new GetCardReaderHandlerImpl(handler, serviceDispatcher, processDataHolder, m4BankMposClientInterface)
                ),
                Commands.getOperationParametersCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new GetOperationParametersDuringLoadingConfigurationHandler(m4BankMposClientInterface, handler, processDataHolder, serviceDispatcher)
                ),
                Commands.loadTerminalConfigurationCommand(serviceDispatcher,
                        processDataHolder, new LoadTerminalConfigurationHandlerImpl(m4BankMposClientInterface, handler)),
                Commands.completeCardReaderOperationCommand(
                        serviceDispatcher,
                        processDataHolder,
                        new CompleteCardReaderOperationHandlerImpl(handler)));
        executeCommand(
                commandQueue.getNextCommand(),
                handler,
                new StartLoadingTerminalConfigurationHandlerImpl(handler, serviceDispatcher, processDataHolder, m4BankMposClientInterface));
    }
}
