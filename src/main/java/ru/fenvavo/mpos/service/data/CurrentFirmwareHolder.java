/*
 * Process-wide holder of card reader firmware state, backed by a preferences manager. init must
 * run before getInstance, which otherwise throws; calling init again replaces the instance and
 * drops any loaded state. loadCurrentFirmwareHolder rebuilds the firmware information from three
 * stored keys, and a separate flag records whether configuration is still loading.
 */
package ru.fenvavo.mpos.service.data;

import android.content.Context;

import java9.util.function.Supplier;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrentFirmwareInformation;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

public class CurrentFirmwareHolder {

    //singleton
    private static CurrentFirmwareHolder instance = null;

    private CurrentFirmwareInformation currentFirmwareInformation;

    private SharedPreferencesManager secureSharedPreferencesManager;

    private Supplier<Context> contextProvider;

    /**
     * Starts true, so callers see configuration as still loading until
     * setLoadingConfiguration(false) is called.
     */
    private boolean isLoadingConfiguration = true;

    private static final String SERIAL_NUMBER_TITLE = "CardreaderSerialNumberTitle";
    private static final String UPDATE_STATUS_TITLE = "FirmwareUpdateStatusTitle";
    private static final String UPDATE_URL_TITLE = "FirmwareUpdateUrlTitle";

    private CurrentFirmwareHolder(Supplier<Context> contextProvider, SharedPreferencesManager secureSharedPreferencesManager) {
        this.contextProvider = contextProvider;
        this.secureSharedPreferencesManager = secureSharedPreferencesManager;
    }

    public static synchronized CurrentFirmwareHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Current merchant holder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init(Supplier<Context> context, SharedPreferencesManager secureSharedPreferencesManager) {
        if (secureSharedPreferencesManager == null) {
            throw new IllegalArgumentException("Preferences manager can't be null");
        }

        instance = new CurrentFirmwareHolder(context, secureSharedPreferencesManager);
    }

    public void loadCurrentFirmwareHolder() {
        String serialNumber = secureSharedPreferencesManager.loadData(SERIAL_NUMBER_TITLE, null, String.class);
        // The default passed for the status key is the field string of UNKNOWN, which getEnumField
        // then converts back to the enum.
        UpdateFirmwareStatus status = UpdateFirmwareStatus.getEnumField(secureSharedPreferencesManager.loadData(UPDATE_STATUS_TITLE, UpdateFirmwareStatus.UNKNOWN.getField(), String.class));
        String url = secureSharedPreferencesManager.loadData(UPDATE_URL_TITLE, null, String.class);
        // Serial number and URL are read with null defaults; the previous information object is
        // replaced, not merged.
        currentFirmwareInformation = new CurrentFirmwareInformation(serialNumber, status, url);
    }

    public Context getContext() {
        // Asks the supplier on every call instead of caching, so each caller gets whatever context
        // it currently provides.
        return contextProvider.get();
    }

    public boolean isLoadingConfiguration() {
        return isLoadingConfiguration;
    }

    public void setLoadingConfiguration(boolean loadingConfiguration) {
        this.isLoadingConfiguration = loadingConfiguration;
    }

}
