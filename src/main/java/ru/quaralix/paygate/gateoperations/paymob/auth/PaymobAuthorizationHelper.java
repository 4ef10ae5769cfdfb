/*
 * Drives the mPOS login sequence for a PaymobWorker. start builds the library configuration and
 * client, and successful initialization triggers a connection check. A successful check triggers
 * authorize, and a successful authorization ends in AuthorizationHelperCallback.onAuthIsDone. The
 * two handler objects created in the constructor carry each library reply back into this helper,
 * which keeps the login, password and caller callback they need. The client lives in the worker's
 * clientInterface field, so every step after start needs start to have set it. Failures along the
 * chain reach the callback's onError as text.
 */
package ru.quaralix.paygate.gateoperations.paymob.auth;

import android.content.Context;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.quaralix.paygate.gateoperations.paymob.PaymobWorker;
import ru.fenvavo.mpos.library.InitializationCallback;
import ru.fenvavo.mpos.library.M4BankMposClient;
import ru.fenvavo.mpos.library.M4BankMposParameters;
import ru.fenvavo.mpos.library.internal.result.InitializationResult;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;
import ru.fenvavo.mpos.service.commons.data.NetworkConfiguration;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.commons.data.secure.SecurityConfiguration;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.data.dynamic.objects.DeviceType;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;

public class PaymobAuthorizationHelper
{
    private String mIdentifier;
    private PaymobWorker mParent;
    private String mAuthLogin;
    private String mAuthPass;
    /**
     * Receives the outcome of the chain; it must be non-null, since every success and error path
     * calls it without a check.
     */
    private AuthorizationHelperCallback mCallback;
    private CheckConnectionExternalResult mConnResult;

    /**
     * Created once and reused for every connection check and authorize call; both hold this helper
     * as their parent.
     */
    private CheckConnectionCallbackHandlerImpl checkConnectionCallbackHandler = null;
    private AuthorizationCallbackHandlerImpl authorizationCallbackHandler = null;
    private Context mContext;

    public PaymobAuthorizationHelper(String identifier, PaymobWorker parent, String authLogin, String authPass, AuthorizationHelperCallback callback)
    {
        mCallback = callback;
        checkConnectionCallbackHandler = new CheckConnectionCallbackHandlerImpl(this);
        authorizationCallbackHandler = new AuthorizationCallbackHandlerImpl(this);
        mAuthLogin = authLogin;
        mAuthPass = authPass;
        QuaralixLogger.writeLogMessage("PaymobAuthorizationHelper mAuthLogin=" + mAuthLogin + " mAuthPass=***", true);
        mParent = parent;
        // The context is read from the worker here, so parent must be non-null when the helper is
        // built.
        mContext = mParent.getContext();
        mIdentifier = identifier;
    }

    public String getIdentifier()
    {
        return mIdentifier;
    }

    public PaymobWorker getParent()
    {
        return mParent;
    }

    /**
     * Stores the created client in mParent.clientInterface, which every later step reads. Any
     * exception thrown while building the configuration or client is logged and passed to
     * mCallback.onError.
     */
    public void start(String url)
    {
        try {
            QuaralixLogger.writeLogMessage("Paymobauthorisationhelper start");
            mParent.showMessage("Конфигурирование интерфейса");
            ConfigurationSettings configurationSettings = new ConfigurationSettings.Builder()
                                                                  .networkConfiguration(createNetworkConfiguration(url))
                                                                  .terminalConfiguration(createTerminalConfiguration())
                                                                  .securityConfiguration(createSecurityConfiguration())
                                                                  .printerUsed(false)
                                                                  .umkaEnabled(false)
                                                                  .useWebsockets(true)
                                                                  .forbidCachingTerminalKeys(true)
                                                                  .build();
            mParent.showMessage("Установка параметров интерфейса");
            // The session-expiry and security-check handlers passed here only log what the library
            // reports.
            M4BankMposParameters mBankMposParameters = new M4BankMposParameters(
                    "rus",
                    null,
                    mContext,
                    new SessionExpiringCallbackHandlerImpl(),
                    new SecurityChecksCallbackHandlerImpl(),
                    "QuaralixPayGate",
                    configurationSettings);
            QuaralixLogger.writeLogMessage("Paymobauthorisationhelper start M4BankMposClient.getInstance");
            mParent.showMessage("Инициализация интерфейса");
            mParent.clientInterface = M4BankMposClient.getInstance(mBankMposParameters);
            // Initialization completes through this callback; only InitializationResult.SUCCESS
            // continues to checkConnection, and any other result is reported as an init error.
            mParent.clientInterface.init(new InitializationCallback()
            {
                @Override
                public void onResult(InitializationResult initializationResult)
                {
                    QuaralixLogger.writeLogMessage("clientInterface onResult " + initializationResult);
                    if (initializationResult == InitializationResult.SUCCESS) {
                        checkConnection();
                    }
                    else {
                        QuaralixLogger.writeLogMessage("clientInterface init onResult " + initializationResult);
                        mCallback.onError("clientInterface init error " + initializationResult);
                    }
                }
            });

        } catch (Exception e) {
            // Catches only what is thrown while the settings and client are being built; results
            // that arrive later through callbacks never pass through here.
            QuaralixLogger.writeLogMessage("Ошибка PaymobWorker start = " + e.toString());
            mCallback.onError(e.toString());
        }
    }

    private NetworkConfiguration createNetworkConfiguration(String url)
    {
        QuaralixLogger.writeLogMessage("createNetworkConfiguration serverUrl=" + url);
        return new NetworkConfiguration.Builder().serverUrl(url)
                       .sslConfiguration(SslConfigurationBuilder.buildAllTrustConfiguration(url))
                       .cipherMode(false)
                       .build();
    }


    private TerminalConfiguration createTerminalConfiguration()
    {
        return new TerminalConfiguration.Builder()
                       .energySaverModeTime(150)
                       .pinLengthsArray(new byte[]{4, 6})
                       .shutDownModeTime(300)
                       .deviceType(DeviceType.SMART_POS)
                       .build();
    }


    private SecurityConfiguration createSecurityConfiguration()
    {
        return new SecurityConfiguration.Builder().build();
    }

    /**
     * true only means the check was submitted, and its result arrives later in
     * CheckConnectionCallbackHandlerImpl.onCompleted. Any exception thrown on submission,
     * including one from a null client, yields false.
     */
    public boolean checkConnection()
    {
        mParent.showMessage("Установка связи");
        if (mParent.clientInterface == null) {
            QuaralixLogger.writeLogMessage("checkConnection: clientInterface is null");
        }
        try {
            mParent.clientInterface.getConfigurationManager().checkConnection(checkConnectionCallbackHandler);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setCurrentLogoPass()
    {
        // Reached when the library asks for credentials during authorize; without a client nothing
        // is sent and only a log line is written.
        if (null != mParent.clientInterface) {
            // The password bytes come from String.getBytes in the platform default charset and are
            // wrapped in a GuardedValue before sending; mAuthPass must be non-null here.
            GuardedValue encrPwd = GuardedValue.wrap(mAuthPass.getBytes());
            mParent.clientInterface.getAuthorizationManager().sendLoginAndPassword(mAuthLogin, encrPwd);
        }
        else {
            QuaralixLogger.writeLogMessage("setCurrentLogoPass is BAD!");
        }
    }

    /**
     * The name and pwd arguments are not read: authorize takes only the handler, and the
     * credentials go out later through setCurrentLogoPass when the library asks for them.
     */
    public void auth(String name, String pwd)
    {
        try {
            QuaralixLogger.writeLogMessage("auth attempt");
            mParent.showMessage("Авторизация");
            // The outcome arrives in AuthorizationCallbackHandlerImpl; only exceptions thrown
            // while starting the call are reported from here.
            mParent.clientInterface.getAuthorizationManager().authorize(authorizationCallbackHandler);
        } catch (Exception e) {
            mCallback.onError(e.toString());
        }
    }

    /**
     * Both arguments are ignored; the method only signals completion to the caller.
     */
    public void paymobIsAuthorized(String identifier, Object o)
    {

        QuaralixLogger.writeLogMessage("paymobIsAuthorized");
        mCallback.onAuthIsDone();
    }

    public void setConnResult(CheckConnectionExternalResult checkConnectionExternalResult)
    {
        mConnResult = checkConnectionExternalResult;
    }

    /**
     * The error exit used by both handler classes, so every failure they receive reaches the
     * caller through onError.
     */
    public void setCallbackError(String s)
    {
        mCallback.onError(s);
    }

    /**
     * Called only from a successful connection check; it starts the authorization step with the
     * stored credentials.
     */
    public void paymobIsConnected()
    {
        QuaralixLogger.writeLogMessage("PaymobAuthorizationHelper paymobIsConnected " + getIdentifier());
        auth(mAuthLogin, mAuthPass);
    }
}
