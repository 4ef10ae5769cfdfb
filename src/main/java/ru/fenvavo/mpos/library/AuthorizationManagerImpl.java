/*
 * Implements the authorization, registration, activation, password-change and user-list flows as
 * chains of queued commands. A starting method such as authorize, register or activate queues its
 * commands and runs the first through executeCommand, which stores the caller's callback handler.
 * Each follow-up method writes the caller's input into the shared ProcessDataHolder and checks
 * that the stored callback handler has the type its step needs. It then runs the next queued
 * command with a step-specific handler, or reports onWrongApiCalled. Follow-up calls must come in
 * the order the commands were queued, and queue work is done while holding the lock on the client
 * interface object.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.command.Commands;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.SendCardReaderDataCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendOldAndNewPasswordsCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.data.AuthorizationToken;
import ru.fenvavo.mpos.library.handling.GetCardReaderInformationHandlerImpl;
import ru.fenvavo.mpos.library.handling.SendCardReaderDataHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationConfirmHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationFirstStepHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ActivationSecondStepHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.AuthorizationHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.ChangePasswordHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.GetMerchantUsersHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.LogOutHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.RegisterHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.SendLoginAndPasswordHandlerImpl;
import ru.fenvavo.mpos.library.handling.authorization.SendOldAndNewPasswordsHandlerImpl;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.result.Result;

public class AuthorizationManagerImpl extends AbstractManager implements AuthorizationManager {

    public static final int BLOCK_DURATION = 5;
    public static final int NUM_OF_ATTEMPTS = 3;
    /**
     * Static and mutable, so one value is shared by every instance of this class.
     */
    public static int retryCounter = 0;


    public AuthorizationManagerImpl(M4BankMposClientInterfaceImpl m4BankMposClientInterface, Invoker invoker, ServiceDispatcher serviceDispatcher, CommandQueue commandQueue, ProcessDataHolder processDataHolder) {
        super(m4BankMposClientInterface, invoker, serviceDispatcher, commandQueue, processDataHolder);
    }


    @Override
    public void authorize(AuthorizationCallbackHandler authorizationCallbackHandler) {
        // Locking on the client interface object makes the authorization check, the queuing and
        // the first execution one step with respect to other methods that lock the same object.
        synchronized (m4BankMposClientInterface) {
            if (!serviceDispatcher.isAuthorized()) {
                // Queues the generic authorization command followed by the login-and-password
                // step. Only the first runs now; the second runs when a follow-up such as
                // sendLoginAndPassword or sendToken pops it.
                commandQueue.addCommands(
                        Commands.authorizationCommand(serviceDispatcher),
                        Commands.sendLoginAndPasswordCommand(serviceDispatcher, processDataHolder)
                );
                // AuthorizationHandlerImpl becomes the current handler only if the first command
                // can run. If it cannot and is required, the counted commands go back to the queue
                // and the callback gets onWrongApiCalled.
                executeCommand(
                    commandQueue.getNextCommand(),
                    authorizationCallbackHandler,
                    new AuthorizationHandlerImpl(authorizationCallbackHandler)
                );
            } else {
                // Already authorized: nothing is queued and the callback gets ALREADY_AUTHORIZED
                // at once.
                authorizationCallbackHandler.onCompleted(new Result(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void authorizeByReader(AuthorizationCallbackHandler authorizationCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if (!serviceDispatcher.isAuthorized()) {
                // Same chain as authorize, except the second command is the reader authorization
                // step, which sendReaderAuthorizationDataType continues.
                commandQueue.addCommands(
                        Commands.authorizationCommand(serviceDispatcher),
                        Commands.sendReaderAuthorizationCommand(serviceDispatcher, processDataHolder)
                );
                executeCommand(
                commandQueue.getNextCommand(),
                    authorizationCallbackHandler,
                    new AuthorizationHandlerImpl(authorizationCallbackHandler)
                );
            } else {
                authorizationCallbackHandler.onCompleted(new Result(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendReaderAuthorizationDataType(String login, GuardedValue password) {
        // Credentials go into the holder that the queued command was built with, so they are in
        // place when the next command runs.
        processDataHolder.setLogin(login);
        processDataHolder.setPassword(GuardedValue.cloneAndClean(password));

        synchronized (m4BankMposClientInterface) {
            // Continues only if the stored callback handler implements
            // SendLoginAndPasswordCallbackHandler. Otherwise that stored handler gets
            // onWrongApiCalled and the queue is not touched.
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                Handler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );
                // Runs whatever command is next in the queue. executeCommand stores the same
                // callback again and installs the new step handler as current.
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    handler
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendLoginAndPassword(String login, GuardedValue password) {
        processDataHolder.setLogin(login);
        processDataHolder.setPassword(GuardedValue.cloneAndClean(password));
        // Clears any token left by an earlier sendToken, so this attempt carries a login and
        // password rather than a token.
        processDataHolder.setAuthorizationToken(null);

        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                Handler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    handler
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    @Deprecated
    public void sendLogin(String login) {
        // Deprecated entry point: it stores nothing and only reports onWrongApiCalled to the
        // stored callback handler.
        getCallbackHandler().onWrongApiCalled();
    }

    @Override
    public void sendLoginPasswordAndFullName(String login, GuardedValue password, String fullName, String pushToken) {
        processDataHolder.setLogin(login);
        processDataHolder.setPassword(GuardedValue.cloneAndClean(password));
        processDataHolder.setFullName(fullName);
        processDataHolder.setAuthorizationToken(null);
        processDataHolder.setPushToken(pushToken);

        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                Handler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    handler
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendToken(AuthorizationToken authorizationToken) {
        // Only the token is set. A login and password from earlier calls stay in the holder.
        processDataHolder.setAuthorizationToken(authorizationToken);

        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                Handler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    handler
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    /**
     * Not declared in AuthorizationManager, so it is reachable only through this class. Unlike
     * sendToken, it also sets the login and full name before running the same step.
     */
    public void sendLoginTokenAndFullName(String login, String fullName, AuthorizationToken token) {
        processDataHolder.setLogin(login);
        processDataHolder.setAuthorizationToken(token);
        processDataHolder.setFullName(fullName);

        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof SendLoginAndPasswordCallbackHandler) {
                Handler handler = new SendLoginAndPasswordHandlerImpl(
                        (SendLoginAndPasswordCallbackHandler) getCallbackHandler(),
                        processDataHolder,
                        m4BankMposClientInterface
                );
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    handler
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    @Deprecated
    public void sendLoginAndFullName(String login, String fullName) {
        getCallbackHandler().onWrongApiCalled();
    }

    @Override
    public void logOut(LogOutCallbackHandler logOutCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // Logout is queued only when authorized. Otherwise the callback gets notAuthorized and
            // the queue is untouched.
            if (serviceDispatcher.isAuthorized()) {
                commandQueue.addCommands(Commands.logOutCommand(serviceDispatcher));
                executeCommand(
                commandQueue.getNextCommand(),
                    logOutCallbackHandler,
                    new LogOutHandlerImpl(logOutCallbackHandler)
                );
            } else {
                logOutCallbackHandler.notAuthorized();
            }
        }
    }

    @Override
    public void changePassword(ChangePasswordCallbackHandler changePasswordCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            // No authorization check here: both the change-password command and the
            // old-and-new-passwords step are queued, and the second one runs later through
            // sendOldAndNewPasswords.
            commandQueue.addCommands(
                    Commands.changePasswordCommand(serviceDispatcher),
                    Commands.sendOldAndNewPasswordsCommand(serviceDispatcher, processDataHolder)
            );

            executeCommand(
            commandQueue.getNextCommand(),
                changePasswordCallbackHandler,
                new ChangePasswordHandlerImpl(changePasswordCallbackHandler)
            );
        }
    }

    @Override
    public void sendOldAndNewPasswords(GuardedValue oldPassword, GuardedValue newPassword) {
        processDataHolder.setOldPassword(GuardedValue.cloneAndClean(oldPassword));
        processDataHolder.setNewPassword(GuardedValue.cloneAndClean(newPassword));

        synchronized (m4BankMposClientInterface) {
            // The handler stored when the flow started must implement
            // SendOldAndNewPasswordsCallbackHandler, or it gets onWrongApiCalled.
            if (getCallbackHandler() instanceof SendOldAndNewPasswordsCallbackHandler) {
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    new SendOldAndNewPasswordsHandlerImpl(
                            (SendOldAndNewPasswordsCallbackHandler) getCallbackHandler(),
                            processDataHolder
                    )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void getMerchantUsers(GetMerchantUsersCallbackHandler getMerchantUsersCallbackHandler, int limit, int offset) {
        // The paging values go into the holder that the get-users command is built with. That
        // command is then queued and run at once under the lock.
        processDataHolder.setLimitUsers(limit);
        processDataHolder.setOffsetUsers(offset);

        synchronized (m4BankMposClientInterface) {
            commandQueue.addCommands(Commands.getMerchantUsersCommand(serviceDispatcher, processDataHolder));
            executeCommand(
            commandQueue.getNextCommand(),
                getMerchantUsersCallbackHandler,
                new GetMerchantUsersHandlerImpl(getMerchantUsersCallbackHandler)
            );
        }
    }

    @Override
    public void register(RegisterCallbackHandler registerCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if(!serviceDispatcher.isAuthorized()) {
                // Queues four commands in order: registration, card reader code and pin, card
                // reader selection, and register data. sendCardReaderCodeAndPin and
                // selectCardReader each pop the next one.
                commandQueue.addCommands(
                        Commands.registerCommand(serviceDispatcher),
                        Commands.sendCardReaderCodeAndPinInRegistrationCommand(serviceDispatcher, processDataHolder),
                        Commands.selectCardReaderCommand(serviceDispatcher, processDataHolder, null),
                        Commands.sendRegisterDataCommand(serviceDispatcher, processDataHolder)
                );
                executeCommand(
                commandQueue.getNextCommand(),
                    registerCallbackHandler,
                    new RegisterHandlerImpl(registerCallbackHandler)
                );
            } else {
                registerCallbackHandler.onCompleted(new Result<>(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendCardReaderCodeAndPin(String cardReaderCode, String cardReaderPin) {
        processDataHolder.setCardReaderCode(cardReaderCode);
        processDataHolder.setCardReaderPin(cardReaderPin);
        synchronized (m4BankMposClientInterface) {
            // Requires the stored callback handler to implement SendCardReaderDataCallbackHandler.
            // When the queue is in order, the command run here is the code-and-pin command queued
            // by register.
            if (getCallbackHandler() instanceof SendCardReaderDataCallbackHandler) {
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    new SendCardReaderDataHandlerImpl(
                            serviceDispatcher,
                            (SendCardReaderDataCallbackHandler) getCallbackHandler(),
                            processDataHolder,
                            m4BankMposClientInterface
                    )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void selectCardReader(String cardReaderUSBName) {
        // The USB name is stored before the type check, so it stays in the holder even when the
        // call is rejected. The other follow-up methods behave the same way.
        processDataHolder.setSelectedCardReader(cardReaderUSBName);
        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof GetCardReaderInformationCallbackHandler) {
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    new GetCardReaderInformationHandlerImpl(
                            serviceDispatcher,
                            (GetCardReaderInformationCallbackHandler) getCallbackHandler(),
                            processDataHolder,
                            m4BankMposClientInterface
                    )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void activate(ActivationCallbackHandler activationCallbackHandler) {
        synchronized (m4BankMposClientInterface) {
            if(!serviceDispatcher.isAuthorized()) {
                // Queues activation and its three steps, which sendActivationFirstStepData,
                // sendActivationCode and confirmActivation run one at a time in that order.
                commandQueue.addCommands(
                        Commands.activationCommand(serviceDispatcher),
                        Commands.sendActivationFirstStepDataCommand(serviceDispatcher, processDataHolder),
                        Commands.sendActivationCodeCommand(serviceDispatcher, processDataHolder),
                        Commands.activationConfirmCommand(serviceDispatcher, processDataHolder)
                );
                executeCommand(
                commandQueue.getNextCommand(),
                    activationCallbackHandler,
                    new ActivationHandlerImpl(activationCallbackHandler)
                );
            } else {
                activationCallbackHandler.onCompleted(new Result<>(ResultType.ALREADY_AUTHORIZED));
            }
        }
    }

    @Override
    public void sendActivationFirstStepData(ActivationType type, String destination) {
        processDataHolder.setActivationType(type);
        processDataHolder.setDestination(destination);

        synchronized (m4BankMposClientInterface) {
            // Each activation step checks for ActivationCallbackHandler, the type activate
            // receives, so the handler stored by a successful activate passes.
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    new ActivationFirstStepHandlerImpl(
                            (ActivationCallbackHandler) getCallbackHandler()
                    )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendActivationCode(String code) {
        processDataHolder.setActivationCode(code);

        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    new ActivationSecondStepHandlerImpl(
                            (ActivationCallbackHandler) getCallbackHandler()
                    )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void confirmActivation(GuardedValue password, String pushToken) {
        // Overwrites any password left in the holder by an earlier login attempt.
        processDataHolder.setPassword(GuardedValue.cloneAndClean(password));
        processDataHolder.setPushToken(pushToken);

        synchronized (m4BankMposClientInterface) {
            if (getCallbackHandler() instanceof ActivationCallbackHandler) {
                executeCommand(
                commandQueue.getNextCommand(),
                    getCallbackHandler(),
                    new ActivationConfirmHandlerImpl(
                            (ActivationCallbackHandler) getCallbackHandler()
                    )
                );
            } else {
                getCallbackHandler().onWrongApiCalled();
            }
        }
    }

    @Override
    public void sendCurrency(Currency currency) {
        // Saves the currency straight through the dispatcher, without the lock, the queue or a
        // callback.
        serviceDispatcher.saveCurrency(currency);
    }
}
