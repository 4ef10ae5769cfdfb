/*
 * Declares the account operations of the service: three ways to log in, log out, password change,
 * the activation steps, registration with a card reader and listing a merchant's users. Every
 * operation except the flag accessors returns nothing and delivers its outcome through the handler
 * argument. Operations that work with the current session also take the DynamicDataHolder that
 * holds it.
 */
package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.ActivationConfirmHandler;
import ru.fenvavo.mpos.service.handling.ActivationFirstStepHandler;
import ru.fenvavo.mpos.service.handling.ActivationSecondStepHandler;
import ru.fenvavo.mpos.service.handling.GetMerchantUsersHandler;
import ru.fenvavo.mpos.service.handling.LogOutHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.SendOldAndNewPasswordsHandler;

/**
 * Logging in and out, activation, registration and password change; keeps whether the user is
 * logged in.
 */
public interface AuthorizationService {

    /**
     * Logs in by reader data instead of a login and password, but answers through the same handler
     * type as the other logins.
     */
    void sendReaderAuthorizationData(ReaderAuthorizationDto readerAuthorizationDto, SendLoginAndPasswordHandler handler, DynamicDataHolder dynamicDataHolder);

    void sendLoginAndPassword(LoginAndPasswordDto loginAndPasswordDto, SendLoginAndPasswordHandler handler, DynamicDataHolder dynamicDataHolder);

    void sendLoginAndToken(LoginAndTokenDto loginAndTokenDto, SendLoginAndPasswordHandler handler, DynamicDataHolder dynamicDataHolder);

    void logOut(LogOutHandler logOutHandler, DynamicDataHolder dynamicDataHolder);

    /**
     * The implementation fills login and session into the DTO from dynamicDataHolder, so callers
     * need only give the passwords.
     */
    void sendOldAndNewPasswords(OldAndNewPasswordsDto oldAndNewPasswordsDto, SendOldAndNewPasswordsHandler handler, DynamicDataHolder dynamicDataHolder);

    /**
     * Of the three activation calls, only confirmActivation takes a DynamicDataHolder.
     */
    void sendActivationFirstStepData(ActivationDto activationDto, ActivationFirstStepHandler handler);

    void sendActivationCode(ActivationDto activationDto, ActivationSecondStepHandler handler);

    void confirmActivation(ActivationDto activationDto, ActivationConfirmHandler handler, DynamicDataHolder dynamicDataHolder);

    void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto cardReaderInformationDto, SendCardReaderDataHandler handler);

    void sendRegisterData(RegisterDto registerDto, SendLoginAndPasswordHandler handler, DynamicDataHolder dynamicDataHolder);

    void getMerchantUsers(GetMerchantUsersDto getMerchantUsersDto, GetMerchantUsersHandler handler);

    /**
     * setAuthorized is part of the interface, so code holding the service, such as the handlers it
     * is passed to, can change the flag.
     */
    boolean isAuthorized();

    void setAuthorized(boolean authorized);
}
