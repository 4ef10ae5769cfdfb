/*
 * Process-wide holder for the device ID. init must be called with a preferences manager before
 * getInstance, or getInstance throws. The ID is read from storage on first use and then cached,
 * and each new value is cached and committed to storage under DEVICE_ID_KEY. The get and set
 * methods synchronize on the instance, so callers of that instance see one cached value.
 */
package ru.fenvavo.mpos.service.network;

import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

/**
 * Management object for device ID
 */
public class DeviceIdHolder {
    private static DeviceIdHolder instance;
    /**
     * Null means the ID has not been loaded yet or storage holds none.
     */
    private Integer deviceId = null;

    static final String DEVICE_ID_KEY = "DEVICE_ID_KEY";

    private final SharedPreferencesManager secureSharedPreferencesManager;

    /**
     * A null manager is rejected here, so an instance never exists without storage.
     */
    private DeviceIdHolder(final SharedPreferencesManager secureSharedPreferencesManager) {
        if (secureSharedPreferencesManager == null) {
            throw new IllegalArgumentException("Not null preferences manager required!");
        }
        this.secureSharedPreferencesManager = secureSharedPreferencesManager;
    }

    public static DeviceIdHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DeviceId holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Each call replaces the previous instance, which drops its cached ID; the next getDeviceId
     * reloads it from storage.
     */
    public static void init(final SharedPreferencesManager secureSharedPreferencesManager) {
        instance = new DeviceIdHolder(secureSharedPreferencesManager);
    }

    /**
     * The value is cached only when it is not null. If storage has no ID, each call reads storage
     * again and returns null until setDeviceId stores one.
     */
    public synchronized Integer getDeviceId() {
        if (deviceId == null) {
            deviceId = secureSharedPreferencesManager.loadData(DEVICE_ID_KEY, null, Integer.class);
        }
        return deviceId;
    }

    /**
     * A null argument is ignored, so an ID, once stored, cannot be cleared through this method.
     */
    public synchronized void setDeviceId(final Integer deviceId) {
        if (deviceId != null) {
            this.deviceId = deviceId;
            secureSharedPreferencesManager.chain(deviceId, DEVICE_ID_KEY, Integer.class).commit();
        }
    }
}
