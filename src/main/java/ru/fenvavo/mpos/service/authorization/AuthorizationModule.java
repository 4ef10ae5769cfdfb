/*
 * Each method takes a request DTO plus a callback and returns nothing, so results arrive only
 * through that callback. Callbacks fall into two families: SessionInternalHandler for login,
 * password change, registration, merchant users and activation confirm, and plain InternalHandler
 * for logout and the first two activation steps. All three activation methods share one
 * ActivationDto type.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;

/**
 * Operator authorization on the processing host: login, logout, password change, registration,
 * the merchant's operators and activation.
 */
public interface AuthorizationModule {

    /**
     * Uses the same callback type as the two login methods below, so one handler can process
     * reader, password and token logins alike.
     */
    void sendReaderAuthorizationData(ReaderAuthorizationDto data, SessionInternalHandler<SendLoginAndPasswordOutputData> callback);

    void sendLoginAndPassword(LoginAndPasswordDto data, SessionInternalHandler<SendLoginAndPasswordOutputData> callback);

    void sendLoginAndToken(LoginAndTokenDto data, SessionInternalHandler<SendLoginAndPasswordOutputData> callback);

    /**
     * Its handler extends InternalHandler, not SessionInternalHandler like the password change,
     * registration and merchant users handlers.
     */
    void logOut(LogOutDto data, LogOutInternalHandler callback);

    void changePassword(OldAndNewPasswordsDto data, ChangePasswordInternalHandler callback);

    /**
     * The only callback here that is generic over the host response type, in this case the
     * registration response.
     */
    void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto data,
                                                SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> callback);

    void sendRegisterData(RegisterDto data, SendRegisterDataInternalHandler callback);

    void getMerchantUsers(GetMerchantUsersDto data, GetMerchantUsersInternalHandler callback);

    /**
     * This step and sendActivationCode report through InternalHandler subtypes, while
     * confirmActivation uses a SessionInternalHandler.
     */
    void sendActivationFirstStepData(ActivationDto data, ActivationFirstStepInternalHandler callback);

    void sendActivationCode(ActivationDto data, ActivationSecondStepInternalHandler callback);

    void confirmActivation(ActivationDto data, SessionInternalHandler<ActivationConfirmOutputData> callback);
}
