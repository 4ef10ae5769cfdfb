/*
 * Turns each authorization, registration and activation call into a POST request sent through the
 * shared RetrofitNetworkManager. Each request is paired with the expected response class and a
 * receiver that wraps the caller's handler, so results reach the caller through that handler
 * rather than a return value. Methods that carry an operator password first pass it through
 * GuardedValue.cloneAndClean and the instance's single encoder, and only the encoded string goes
 * into the request. The three login variants share one receiver type, so all of them report
 * SendLoginAndPasswordOutputData. No state besides the encoder is kept between calls.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.converter.LoginAndTokenConverter;
import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.authorization.dto.GetMerchantUsersDto;
import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndPasswordDto;
import ru.fenvavo.mpos.service.authorization.dto.LoginAndTokenDto;
import ru.fenvavo.mpos.service.authorization.dto.OldAndNewPasswordsDto;
import ru.fenvavo.mpos.service.authorization.dto.ReaderAuthorizationDto;
import ru.fenvavo.mpos.service.authorization.dto.RegisterDto;
import ru.fenvavo.mpos.service.authorization.network.ActivationConfirmRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationConfirmRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationFirstStepResponse;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepRequest;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ActivationSecondStepResponse;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationByReaderRequest;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordRequest;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.ChangePasswordResponse;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersRequest;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.GetMerchantUsersResponse;
import ru.fenvavo.mpos.service.authorization.network.LogOutRequest;
import ru.fenvavo.mpos.service.authorization.network.LogOutRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.LogOutResponse;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationRequest;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataRequest;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.authorization.network.SendRegisterDataResponse;
import ru.fenvavo.mpos.service.authorization.util.DefaultOperatorPasswordEncoder;
import ru.fenvavo.mpos.service.authorization.util.PasswordEncoder;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationRequest;
import ru.fenvavo.mpos.service.network.api_5.authorization.AuthorizationResponse;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

/**
 * Класс-реализация модуля авторизации
 */

public class AuthorizationModuleImpl implements AuthorizationModule {

    /**
     * Created once in the constructor and reused by every method that sends a password, so all of
     * them produce the same encoding.
     */
    private final PasswordEncoder operatorPasswordEncoder;

    /**
     * Fixes the password encoding to DefaultOperatorPasswordEncoder; there is no way to supply
     * another encoder.
     */
    public AuthorizationModuleImpl() {
        this.operatorPasswordEncoder = new DefaultOperatorPasswordEncoder();
    }

    /**
     * Отправка данных из считывателя для авторизации
     *
     * @param data     - данные для авторизации
     * @param callback - callback для результата
     */
    @Override
    public void sendReaderAuthorizationData(ReaderAuthorizationDto data, SessionInternalHandler<SendLoginAndPasswordOutputData> callback) {

        // The password is taken from the DTO as a GuardedValue and never read directly here; only
        // what cloneAndClean returns reaches the encoder.
        GuardedValue guardedValue = data.getPassword();
        String encodePassword = operatorPasswordEncoder.encode(GuardedValue.cloneAndClean(guardedValue));
        // Only the reader serial number and the encoded password are sent. The response is parsed
        // as AuthorizationResponse, the same type used by the login and activation-confirm calls.
        RetrofitNetworkManager.getInstance().executePostRequest(new AuthorizationByReaderRequest(data.getSerialNumber(), encodePassword),
                AuthorizationResponse.class, new AuthorizationRequestNetworkCallbackReceiver(callback));
    }

    /**
     * Отправка логина и пароля для авторизации
     *
     * @param data     - данные для авторизации
     * @param callback - callback для результата
     */
    @Override
    public void sendLoginAndPassword(LoginAndPasswordDto data, SessionInternalHandler<SendLoginAndPasswordOutputData> callback) {

        GuardedValue guardedValue = data.getPassword();
        String encodePassword = operatorPasswordEncoder.encode(GuardedValue.cloneAndClean(guardedValue));
        // Online tag, push token and login are copied into the request unchanged; only the
        // password is transformed.
        RetrofitNetworkManager.getInstance().executePostRequest(new AuthorizationRequest(data.getOnlineTag(), data.getPushToken(), data.getLogin(), encodePassword),
                AuthorizationResponse.class, new AuthorizationRequestNetworkCallbackReceiver(callback));
    }

    /**
     * Отправка логина и токена для авторизации
     *
     * @param data - входящие данные
     */
    @Override
    public void sendLoginAndToken(LoginAndTokenDto data, SessionInternalHandler<SendLoginAndPasswordOutputData> callback) {
        // No password is encoded on this path. A fresh converter turns the login-and-token DTO
        // into the argument of the single-argument AuthorizationRequest constructor.
        LoginAndTokenConverter converter = new LoginAndTokenConverter();
        // Reusing AuthorizationRequestNetworkCallbackReceiver means a token login is reported to
        // the handler in the same way as a password login.
        RetrofitNetworkManager.getInstance().executePostRequest(new AuthorizationRequest(converter.convert(data)),
                AuthorizationResponse.class, new AuthorizationRequestNetworkCallbackReceiver(callback));
    }

    /**
     * Разлогин
     *
     * @param data - входящие данные
     * @param callback - callback для результата
     */
    @Override
    public void logOut(LogOutDto data, LogOutInternalHandler callback) {
        // The DTO is handed to LogOutRequest as a whole, and the reply reaches the dedicated
        // LogOutInternalHandler through its own receiver.
        RetrofitNetworkManager.getInstance().executePostRequest(new LogOutRequest(data), LogOutResponse.class,
                new LogOutRequestNetworkCallbackReceiver(callback));
    }

    /**
     * Смена пароля
     *
     * @param data     - входящие данные
     * @param callback - callback для результата
     */
    @Override
    public void changePassword(OldAndNewPasswordsDto data, ChangePasswordInternalHandler callback) {

        GuardedValue oldGuardedValue = data.getOldPassword();
        GuardedValue newGuardedValue = data.getNewPassword();
        // Both passwords are encoded with the same encoder before the request is built; if either
        // encode call throws, no request is sent.
        String oldEncodePassword = operatorPasswordEncoder.encode(GuardedValue.cloneAndClean(oldGuardedValue));
        String newEncodePassword = operatorPasswordEncoder.encode(GuardedValue.cloneAndClean(newGuardedValue));

        // Login and session are passed unencoded, in the order login, session, old password, new
        // password that ChangePasswordRequest takes.
        RetrofitNetworkManager.getInstance().executePostRequest(new ChangePasswordRequest(data.getLogin(), data.getSession(), oldEncodePassword, newEncodePassword),
                ChangePasswordResponse.class, new ChangePasswordRequestNetworkCallbackReceiver(callback));
    }

    /**
     * Отправка данных со считывателя (код устройства, ПИН) для регистрации
     *
     * @param data     - входящие данные
     * @param callback - callback для результата
     */
    @Override
    public void sendCardReaderCodeAndPinInRegistration(CardReaderInformationDto data,
                                                       SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> callback) {

        // This registration step involves no password handling. The card reader DTO is wrapped
        // whole, and the reply is typed as SendCardReaderDataInRegistrationResponse for a handler
        // parameterised with that type.
        RetrofitNetworkManager.getInstance().executePostRequest(new SendCardReaderDataInRegistrationRequest(data),
                SendCardReaderDataInRegistrationResponse.class,
                new SendCardReaderDataInRegistrationRequestNetworkCallbackReceiver(callback));
    }

    /**
     * Отправка данных на сервер для регистрации
     *
     * @param data     - входящие данные
     * @param callback - callback результата
     */
    @Override
    public void sendRegisterData(RegisterDto data, SendRegisterDataInternalHandler callback) {

        GuardedValue guardedValue = data.getPassword();
        // Unlike the reader-data step, this request carries the operator password, so it is
        // encoded first.
        String encodePassword = operatorPasswordEncoder.encode(GuardedValue.cloneAndClean(guardedValue));

        // Besides login and encoded password, the request copies code, PIN, reader serial number,
        // key serial number and reader firmware information from the DTO, in that order.
        SendRegisterDataRequest request = new SendRegisterDataRequest(data.getLogin(), encodePassword, data.getCode(),
                data.getPin(), data.getSerialNumber(), data.getKeySerialNumber(), data.getCardReaderFirmwareInformation());
        RetrofitNetworkManager.getInstance().executePostRequest(request, SendRegisterDataResponse.class,
                new SendRegisterDataRequestNetworkCallbackReceiver(callback));

    }

    /**
     * Получение списка операторов мерчанта
     *
     * @param data     - объект входящих данных
     * @param callback - callback для результата
     */
    @Override
    public void getMerchantUsers(GetMerchantUsersDto data, GetMerchantUsersInternalHandler callback) {

        // Forwards the whole DTO with no transformation. The user list arrives in
        // GetMerchantUsersResponse and reaches the caller only through the receiver.
        RetrofitNetworkManager.getInstance().executePostRequest(new GetMerchantUsersRequest(data),
                GetMerchantUsersResponse.class,
                new GetMerchantUsersRequestNetworkCallbackReceiver(callback));

    }

    /**
     * Отправка данных для активации в первом запросе
     *
     * @param data - объект входящих данных
     * @param callback - callback для результата
     */
    @Override
    public void sendActivationFirstStepData(ActivationDto data, ActivationFirstStepInternalHandler callback) {

        // The first two activation methods take the same ActivationDto type but differ only in the
        // request and response classes they pair, and neither touches the password field.
        RetrofitNetworkManager.getInstance().executePostRequest(new ActivationFirstStepRequest(data), ActivationFirstStepResponse.class,
                new ActivationFirstStepRequestNetworkCallbackReceiver(callback));

    }

    /**
     * Отправка данных для активации во втором запросе
     *
     * @param data - объект входящих данных
     * @param callback - callback для результата
     */
    @Override
    public void sendActivationCode(ActivationDto data, ActivationSecondStepInternalHandler callback) {

        // Uses ActivationSecondStepRequest and ActivationSecondStepResponse, so the same DTO
        // yields a different payload here than in the first step.
        RetrofitNetworkManager.getInstance().executePostRequest(new ActivationSecondStepRequest(data), ActivationSecondStepResponse.class,
                new ActivationSecondStepRequestNetworkCallbackReceiver(callback));

    }

    /**
     * Подтверждение активации
     *
     * @param data     - входящие данные
     * @param callback - callback для результата
     */
    @Override
    public void confirmActivation(ActivationDto data, SessionInternalHandler<ActivationConfirmOutputData> callback) {

        GuardedValue guardedValue = data.getPassword();
        // Confirmation is the only activation method that encodes the password held in the DTO.
        String encodePassword = operatorPasswordEncoder.encode(GuardedValue.cloneAndClean(guardedValue));

        // Only activation type, destination, push token, activation code and the encoded password
        // are taken from the DTO. The reply is parsed as AuthorizationResponse, as for a login,
        // and reaches the caller as ActivationConfirmOutputData.
        RetrofitNetworkManager.getInstance().executePostRequest(new ActivationConfirmRequest(data.getActivationType(), data.getDestination(), data.getPushToken(),
                        data.getActivationCode(), encodePassword), AuthorizationResponse.class,
                new ActivationConfirmRequestNetworkCallbackReceiver(callback));
    }
}
