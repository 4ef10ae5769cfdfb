package ru.fenvavo.mpos.library;

import android.content.Context;

import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import ru.fenvavo.mpos.library.external.SessionExpiringCallbackHandler;
import ru.fenvavo.mpos.library.secure.SecurityChecksCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ConfigurationSettings;

/**
 * The parameters for the M4Bank Mpos client, including the Appender for logging.
 */
public class M4BankMposParameters {

    /**
     * Only the configuration settings are non-final, because they are filled in lazily. None of
     * the values is checked for null here.
     */
    private final String iso3Language;
    /**
     * May be null; the client then adds no appender to the library logger.
     */
    private final Appender<ILoggingEvent> appender;
    private final Context context;
    private final SessionExpiringCallbackHandler sessionExpiringCallbackHandler;
    private final SecurityChecksCallbackHandler securityChecksCallbackHandler;
    private String appName;
    private ConfigurationSettings configurationSettings;

    /**
     * @param iso3Language                   is the three-letter ISO 639-2 code for the language used
     *                                       by the library.
     * @param appender                       is the Appender for logging.
     * @param context                        is the android Context.
     * @param sessionExpiringCallbackHandler is the callback for notifying
     *                                       about session expiring
     * @param securityChecksCallbackHandler  is the callback for security checks
     * @param appName                        application name
     * @param configurationSettings          the settings for configuring the Mpos Library
     */
    public M4BankMposParameters(String iso3Language,
                                Appender<ILoggingEvent> appender,
                                Context context,
                                SessionExpiringCallbackHandler sessionExpiringCallbackHandler,
                                SecurityChecksCallbackHandler securityChecksCallbackHandler,
                                String appName,
                                ConfigurationSettings configurationSettings) {

        this.iso3Language = iso3Language;
        this.appender = appender;
        this.context = context;
        this.sessionExpiringCallbackHandler = sessionExpiringCallbackHandler;
        this.securityChecksCallbackHandler = securityChecksCallbackHandler;
        this.appName = appName;
        this.configurationSettings = configurationSettings;
    }

    public Context getContext() {
        return context;
    }

    public String getIso3Language() {
        return iso3Language;
    }

    public Appender<ILoggingEvent> getAppender() {
        return appender;
    }

    public SessionExpiringCallbackHandler getSessionExpiringCallbackHandler() {
        return sessionExpiringCallbackHandler;
    }

    public SecurityChecksCallbackHandler getSecurityChecksCallbackHandler() {
        return securityChecksCallbackHandler;
    }

    public String getAppName() {
        return appName;
    }

    public ConfigurationSettings getConfigurationSettings() {
        // A null settings object is replaced once by the builder defaults and then cached, so
        // later calls return the same instance.
        if (configurationSettings == null) {
            configurationSettings = new ConfigurationSettings.Builder().build();
        }
        return configurationSettings;
    }
}
