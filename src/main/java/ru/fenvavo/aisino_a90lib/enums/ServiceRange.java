/*
 * Picks the services build profile for a device, where each constant pairs an inclusive version
 * range with a device model and a name. getByVersions rejects a null or empty version, then
 * returns the first constant in declaration order whose range holds the version under ApiVersion
 * ordering and whose model matches, and logs it. If no constant matches, it throws.
 */
package ru.fenvavo.aisino_a90lib.enums;

import ru.fenvavo.aisino_a90lib.helper.api.ApiVersion;
import ru.fenvavo.logger.Logger;

public enum ServiceRange {

    A90_V_191224_INF("191224", "+Inf", "CASHEW", DeviceModel.A90),
    A90_V_190814_191021("190814", "191021", "DEEKNUT", DeviceModel.A90),
    A90_V_190521_190813("190521", "190813", "EUROPEAN_HAZELNUT", DeviceModel.A90),
    A90_V_191022_191223("191022", "191223", "FILBERT", DeviceModel.A90),
    A70_V_210316_INF("210316", "+Inf", "GUINEA_PEANUT", DeviceModel.A70),
    A80_V_210205_INF("210205", "+Inf", "HAZELNUT", DeviceModel.A80);

    private final String minServicesVersion;
    private final String maxServicesVersion;
    private final String versionName;
    private final DeviceModel deviceModel;

    ServiceRange(final String minServicesVersion, final String maxServicesVersion, final String versionName, final DeviceModel deviceModel) {
        this.minServicesVersion = minServicesVersion;
        this.maxServicesVersion = maxServicesVersion;
        this.versionName = versionName;
        this.deviceModel = deviceModel;
    }

    /**
     * Throws IllegalStateException in both failure cases instead of returning null. A null model
     * matches no constant and also throws.
     */
    public static ServiceRange getByVersions(final String ver, DeviceModel model) {
        if (ver == null || ver.isEmpty()) {
            throw new IllegalStateException("Incorrect services version");
        }

        for (ServiceRange serviceRange : ServiceRange.values()) {
            if (inRange(ver, serviceRange.minServicesVersion, serviceRange.maxServicesVersion) && model == serviceRange.deviceModel) {
                Logger.i("Services range version: " + serviceRange.toString());
                return serviceRange;
            }
        }

        throw new IllegalStateException("Unknown api version accordance");
    }

    /**
     * Both bounds are inclusive, so a version equal to min or max is in range. Each bound string,
     * including +Inf, is parsed by ApiVersion.
     */
    private static boolean inRange(final String ver, final String min, final String max) {
        return new ApiVersion(ver).compareTo(new ApiVersion(min)) >= 0
                && new ApiVersion(ver).compareTo(new ApiVersion(max)) <= 0;
    }

    /**
     * Makes the log line in getByVersions print, for example, VersionName: CASHEW rather than the
     * constant name, while name() still returns the constant name.
     */
    @Override
    public String toString() {
        return "VersionName: " + versionName;
    }
}
