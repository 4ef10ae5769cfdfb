/*
 * Implements the account operations by passing each DTO to the AuthorizationModule together with a
 * callback that turns the module's output into the caller's result. Logins by password, token or
 * reader and the activation confirm wrap their inner handler with the SessionExpiringController.
 * Password change calls its onSessionResult itself, and the other calls leave the controller out.
 * Log out and password change read login and session from the DynamicDataHolder at call time, and
 * the login handlers receive this service, which holds the authorized flag.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.authorization.AuthorizationModule;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.conversion.ChangePasswordOutputDataToChangePasswordResultConverter;
import ru.fenvavo.mpos.service.conversion.LogOutOutputDataToLogOutResultConverter;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;
import ru.fenvavo.mpos.service.handling.result.ActivationFirstStepResult;
import ru.fenvavo.mpos.service.handling.result.ActivationSecondStepResult;
import ru.fenvavo.mpos.service.internal.AuthorizationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.WorkFlowService;
import ru.fenvavo.mpos.service.internal.impl.handling.ActivationConfirmInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetMerchantUsersInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendCardReaderDataInRegistrationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendLoginAndPasswordInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendRegisterDataInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;
import ru.fenvavo.mpos.service.internal.impl.handling.strategy.ReaderSessionDataFillingHelperImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.strategy.SessionDataFillingHelperImpl;

/**
 * Logging in (by login and password, token or reader), activation, registration, password change
 * and log out over the authorization module. It keeps whether the user is logged in: the login
 * handlers set it on success, and a successful log out clears it.
 */
public class AuthorizationServiceImpl implements AuthorizationService {

    /**
     * Does the server exchanges; every method here is one call on it.
     */
    private final AuthorizationModule authorizationModule;
    /**
     * Not called by this class itself; it is only handed to the login and registration handlers.
     */
    private final WorkFlowService workFlowService;
    /**
     * Learns of server answers only for the calls that wrap their handler with it or, for password
     * change, call onSessionResult directly.
     */
    private final SessionExpiringController sessionExpiringController;
    /**
     * Volatile, so a value set from a callback's thread is seen by isAuthorized on any other
     * thread without locking.
     */
    private volatile boolean authorized;

    public AuthorizationServiceImpl(AuthorizationModule authorizationModule, WorkFlowService workFlowService,
                                    SessionExpiringController sessionExpiringController) {
        this.authorizationModule = authorizationModule;
        this.workFlowService = workFlowService;
        this.sessionExpiringController = sessionExpiringController;
    }

    /**
     * The reader logs in under its serial number, and the session takes its reader type from the
     * answer.
     */
    @Override
    public void sendReaderAuthorizationData(ReaderAuthorizationDto readerAuthorizationDto, SendLoginAndPasswordHandler handler,
                                            DynamicDataHolder dynamicDataHolder) {
        // Unlike the two other logins, it uses the reader-specific filling helper and passes null
        // instead of a full name. getSerialNumber is read while the handler is built, so
        // readerAuthorizationDto must not be null.
        authorizationModule.sendReaderAuthorizationData(readerAuthorizationDto, SessionProlongationInternalHandlerProxy.wrap(
                new SendLoginAndPasswordInternalHandlerImpl(new ReaderSessionDataFillingHelperImpl(), this, workFlowService,
                        handler, dynamicDataHolder, readerAuthorizationDto.getSerialNumber(), null),
                sessionExpiringController));
    }

    @Override
    public void sendLoginAndPassword(LoginAndPasswordDto loginAndPasswordDto, SendLoginAndPasswordHandler handler,
                                     DynamicDataHolder dynamicDataHolder) {
        // The login and full name are taken from the DTO when the handler is built, not when the
        // answer comes.
        authorizationModule.sendLoginAndPassword(loginAndPasswordDto, SessionProlongationInternalHandlerProxy.wrap(
                new SendLoginAndPasswordInternalHandlerImpl(new SessionDataFillingHelperImpl(), this, workFlowService,
                        handler, dynamicDataHolder, loginAndPasswordDto.getLogin(), loginAndPasswordDto.getFullName()),
                sessionExpiringController));
    }

    @Override
    public void sendLoginAndToken(LoginAndTokenDto loginAndTokenDto, SendLoginAndPasswordHandler handler,
                                  DynamicDataHolder dynamicDataHolder) {
        // Same wiring as the password login, with the login and full name read from the token DTO.
        authorizationModule.sendLoginAndToken(loginAndTokenDto, SessionProlongationInternalHandlerProxy.wrap(
                new SendLoginAndPasswordInternalHandlerImpl(new SessionDataFillingHelperImpl(), this, workFlowService,
                        handler, dynamicDataHolder, loginAndTokenDto.getLogin(), loginAndTokenDto.getFullName()),
                sessionExpiringController));
    }

    /**
     * Ends the current session; once the server confirms, the user is no longer logged in.
     */
    @Override
    public void logOut(LogOutHandler logOutHandler, DynamicDataHolder dynamicDataHolder) {
        // The session is read from the holder when log out starts, so dynamicDataHolder and its
        // session data must be set. Log out does not report to the session controller.
        authorizationModule.logOut(new LogOutDto(dynamicDataHolder.getSessionDataHolder().getSession()), outputData -> {
            // Only a SUCCESSFUL result clears the flag; a failed or exceptional log out leaves the
            // user counted as logged in.
            if (outputData.getResultType() == ResultType.SUCCESSFUL) {
                // Cleared before the handler runs, so a handler that checks isAuthorized already
                // sees false.
                setAuthorized(false);
            }
            logOutHandler.handle(new LogOutOutputDataToLogOutResultConverter().convert(outputData));
        });
    }

    @Override
    public void sendOldAndNewPasswords(OldAndNewPasswordsDto oldAndNewPasswordsDto, SendOldAndNewPasswordsHandler handler,
                                       DynamicDataHolder dynamicDataHolder) {
        // Overwrites whatever login and session the caller put in the DTO with those of the
        // current session.
        oldAndNewPasswordsDto.setLogin(dynamicDataHolder.getSessionDataHolder().getLogin());
        oldAndNewPasswordsDto.setSession(dynamicDataHolder.getSessionDataHolder().getSession());
        authorizationModule.changePassword(oldAndNewPasswordsDto, outputData -> {
            // Reported before the handler runs. The controller prolongs the session only for a
            // BaseOutputData whose result type is not WITH_EXCEPTION.
            sessionExpiringController.onSessionResult(outputData);
            handler.handle(new ChangePasswordOutputDataToChangePasswordResultConverter().convert(outputData));
        });
    }

    @Override
    public void sendActivationFirstStepData(ActivationDto activationDto, ActivationFirstStepHandler handler) {
        // This result takes the description before the code, while the second step's result takes
        // the code before the description.
        authorizationModule.sendActivationFirstStepData(activationDto, outputData -> handler.handle(
                new ActivationFirstStepResult(outputData.getResultType(), outputData.getDescription(), outputData.getResultCode())));
    }

    @Override
    public void sendActivationCode(ActivationDto activationDto, ActivationSecondStepHandler handler) {
        // The fourth argument of the result is always null here.
        authorizationModule.sendActivationCode(activationDto, outputData -> handler.handle(
                new ActivationSecondStepResult(outputData.getResultType(), outputData.getResultCode(),
                        outputData.getDescription(), null)));
    }

    /**
     * The confirmed activation logs the user in under the destination the code was sent to.
     */
    @Override
    public void confirmActivation(ActivationDto activationDto, ActivationConfirmHandler handler, DynamicDataHolder dynamicDataHolder) {
        // Wrapped with the session controller like the logins. The destination is read from the
        // DTO now and handed to the inner handler together with this service and the holder.
        authorizationModule.confirmActivation(activationDto, SessionProlongationInternalHandlerProxy.wrap(
                new ActivationConfirmInternalHandlerImpl(this, handler, dynamicDataHolder, activationDto.getDestination()),
                sessionExpiringController));
    }

    @Override
    public void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto cardReaderInformationDto, SendCardReaderDataHandler handler) {
        // Not wrapped with the session controller, and no holder or service is passed, unlike the
        // login calls.
        authorizationModule.sendCardReaderCodeAndPinInRegistration(cardReaderInformationDto,
                new SendCardReaderDataInRegistrationInternalHandlerImpl(handler));
    }

    @Override
    public void sendRegisterData(RegisterDto registerDto, SendLoginAndPasswordHandler handler, DynamicDataHolder dynamicDataHolder) {
        // Registration gets the login-style handler arguments (service, work flow service, holder
        // and login) but no session controller wrapping.
        authorizationModule.sendRegisterData(registerDto,
                new SendRegisterDataInternalHandlerImpl(this, workFlowService, handler, dynamicDataHolder, registerDto.getLogin()));
    }

    @Override
    public void getMerchantUsers(GetMerchantUsersDto getMerchantUsersDto, GetMerchantUsersHandler handler) {
        // Passes the caller's handler to an internal handler with nothing else.
        authorizationModule.getMerchantUsers(getMerchantUsersDto, new GetMerchantUsersInternalHandlerImpl(handler));
    }

    @Override
    public boolean isAuthorized() {
        // Reads the volatile flag. It starts false, so a fresh service reports logged out until
        // something sets it.
        return authorized;
    }

    @Override
    public void setAuthorized(boolean authorized) {
        // A plain write with no other effect: it neither calls the server nor touches the session
        // controller.
        this.authorized = authorized;
    }
}
