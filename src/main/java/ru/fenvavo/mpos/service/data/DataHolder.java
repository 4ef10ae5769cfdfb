/*
 * Process-wide singleton that builds and hands out the holders that outlive a session. init must
 * run before getInstance, which otherwise throws IllegalStateException. The user, merchant and
 * language holders are kept as fields over the same preferences manager. The security and
 * last-session holders are looked up from their own singletons on each call.
 */
package ru.fenvavo.mpos.service.data;

import android.content.Context;

import ru.fenvavo.mpos.service.data.dynamic.objects.DeviceType;
import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;
import ru.fenvavo.mpos.service.data.secure.SecurityDataHolder;

/**
 * The device-wide holders that outlive a session: device information, security state, the last
 * session, the last activated user and merchant, and the language.
 */
public class DataHolder {

    private static DataHolder instance;

    private final DeviceInformationHolder deviceInformationHolder;
    private final CurrentUserHolder currentUserHolder;
    private final CurrentMerchantHolder currentMerchantHolder;
    private final LanguageInformationHolder languageInformationHolder;

    private DataHolder(Context context, String language, String applicationName,
                       SharedPreferencesManager sharedPreferencesManager, DeviceType deviceType) {
        // Creating the device holder also sets its own static instance, so
        // DeviceInformationHolder.getInstance works from this line on.
        deviceInformationHolder = DeviceInformationHolder.init(context, applicationName, deviceType);
        // Security and last-session state are set up through their static init methods and are not
        // stored here, which is why their getters below ask those classes each time.
        SecurityDataHolder.init();
        LastSessionHolder.init(sharedPreferencesManager);
        currentUserHolder = new CurrentUserHolder(sharedPreferencesManager);
        currentMerchantHolder = new CurrentMerchantHolder(sharedPreferencesManager);
        languageInformationHolder = new LanguageInformationHolder(sharedPreferencesManager, language);
    }

    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Data holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Called by the dispatcher with the client's ISO 639-2 language and application name.
     */
    public static synchronized void init(Context context, String language, String applicationName,
                                         SharedPreferencesManager sharedPreferencesManager, DeviceType deviceType) {
        // An existing instance is not checked for. A second call discards the first holder and
        // re-runs every init above, including the static device, security and last-session ones.
        instance = new DataHolder(context, language, applicationName, sharedPreferencesManager, deviceType);
    }

    public DeviceInformationHolder getDeviceInformationHolder() {
        return deviceInformationHolder;
    }

    /**
     * The security holder in use (the one SecurityDataHolder.getInstance gives).
     */
    public SecurityDataHolder getSecurityDataHolder() {
        return SecurityDataHolder.getInstance();
    }

    public LastSessionHolder getLastSessionHolder() {
        return LastSessionHolder.getInstance();
    }

    public CurrentUserHolder getCurrentUserHolder() {
        return currentUserHolder;
    }

    public CurrentMerchantHolder getCurrentMerchantHolder() {
        return currentMerchantHolder;
    }

    public LanguageInformationHolder getLanguageInformationHolder() {
        return languageInformationHolder;
    }
}
