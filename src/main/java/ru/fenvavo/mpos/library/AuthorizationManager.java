package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ChangePasswordCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.LogOutCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.data.AuthorizationToken;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

/**
 * Flow API. authorize, authorizeByReader, register, activate and changePassword each start a
 * sequence of steps. The send*, select* and confirm* methods supply data for the next step. Call
 * them only after the flow's callback has asked for it. At any other time the implementation
 * reports onWrongApiCalled on the current callback handler and runs nothing. logOut and
 * getMerchantUsers are single-step. sendCurrency is not part of any flow and saves the currency at
 * once.
 */
public interface AuthorizationManager {
    /**
     * Общая команда авторизации
     *
     * @param authorizationCallbackHandler
     */
    void authorize(AuthorizationCallbackHandler authorizationCallbackHandler);

    /**
     * Специальная команда для авторизации через аудирку
     *
     * @param authorizationCallbackHandler
     */
    void authorizeByReader(AuthorizationCallbackHandler authorizationCallbackHandler);

    /**
     * Выбор типа данных для авторизации через аудирку
     * @param login
     * @param password
     */
    void sendReaderAuthorizationDataType(String login, GuardedValue password);

    /**
     * @param login
     * @param password
     */
    void sendLoginAndPassword(String login, GuardedValue password);

    /**
     * @param login
     * @deprecated Need to use {@link #sendLoginPasswordAndFullName(String login, GuardedValue password, String fullName, String pushToken)}
     */
    @Deprecated
    void sendLogin(String login);

    /**
     * @param login
     * @param password
     * @param fullName
     * @param pushToken
     */
    void sendLoginPasswordAndFullName(String login, GuardedValue password, String fullName, String pushToken);

    /**
     * @param token
     */
    void sendToken(AuthorizationToken token);

    /**
     * @param login
     * @param fullName
     * @deprecated Need to use {@link #sendLoginPasswordAndFullName(String login, GuardedValue password, String fullName, String pushToken)}
     */
    @Deprecated
    void sendLoginAndFullName(String login, String fullName);

    /**
     * Выйти из учетной записи
     *
     * @param logOutCallbackHandler
     */
    void logOut(LogOutCallbackHandler logOutCallbackHandler);

    /**
     * Смена пароля мерчанта
     * @param changePasswordCallbackHandler
     */
    void changePassword(ChangePasswordCallbackHandler changePasswordCallbackHandler);


    /**
     * Отправка старого и нового паролей для смены пароля мерчанта
     * @param oldPassword
     * @param newPassword
     */
    void sendOldAndNewPasswords(GuardedValue oldPassword, GuardedValue newPassword);


    /**
     * Получение списка пользователей
     * @param getMerchantUsersCallbackHandler
     * @param limit
     * @param offset
     */
    void getMerchantUsers(GetMerchantUsersCallbackHandler getMerchantUsersCallbackHandler, int limit, int offset);


    /**
     * Зарегистрироваться
     * @param registerCallbackHandler
     */
    void register(RegisterCallbackHandler registerCallbackHandler);


    /**
     * Отправить код и пин от аудирки при регистрации
     * @param cardReaderCode
     * @param cardReaderPin
     */
    void sendCardReaderCodeAndPin(String cardReaderCode, String cardReaderPin);


    /**
     * Выбор аудирки, через которую выполняется регистрация
     */
    void selectCardReader(String cardReaderUSBName);

    /**
     * Начать процесс активации
     * @param activationCallbackHandler
     */
    void activate(ActivationCallbackHandler activationCallbackHandler);

    /**
     * Отправка данных для первого шага активации (тип активации и адрес назначения)
     * @param type
     * @param destination
     */
    void sendActivationFirstStepData(ActivationType type, String destination);

    /**
     * Отправить код активации
     * @param code
     */
    void sendActivationCode(String code);

    /**
     * Подтвердить активацию
     * @param password
     * @param pushToken
     */
    void confirmActivation(GuardedValue password, String pushToken);


    /**
     * Сохранение валюты устройства
     * @param currency
     */
    void sendCurrency(Currency currency);
}
