/*
 * Singleton that describes the device and the application for requests to the host. It is created
 * by the package-private init, which DataHolder calls, and getInstance throws until then. Most
 * values are read from Build, the package manager or the stored Context each time they are asked
 * for. The only mutable state is the application token, guarded by the instance lock.
 */
package ru.fenvavo.mpos.service.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.dynamic.objects.DeviceType;
import ru.fenvavo.mpos.service.data.utils.DeviceIdentifierHelper;

/**
 * What the host is told about the device and the application: model, OS, versions, the device's
 * identifier and the kind of terminal.
 */
public class DeviceInformationHolder {

    private static final String OS_NAME = "Android";
    private static final String CORE_VERSION = "5.0";

    private static DeviceInformationHolder instance;

    private final Context context;
    private final String applicationName;
    private final DeviceType deviceType;
    private String applicationToken;

    private DeviceInformationHolder(Context context, String applicationName, DeviceType deviceType) {
        this.context = context;
        this.applicationName = applicationName;
        this.deviceType = deviceType;
    }

    public static synchronized DeviceInformationHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Device information holder has not been initialized!");
        }
        return instance;
    }

    static synchronized DeviceInformationHolder init(Context context, String applicationName, DeviceType deviceType) {
        instance = new DeviceInformationHolder(context, applicationName, deviceType);
        return instance;
    }

    public String getApplicationName() {
        // A name given at start wins; otherwise the application label is read through the package
        // manager.
        if (applicationName != null) {
            return applicationName;
        }
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf turns a null label into the text "null", not into null.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * The version name of the application, or null when the package manager does not know it.
     */
    public String getApplicationVersion() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(e);
            return null;
        }
    }

    public String getCoreVersion() {
        return CORE_VERSION;
    }

    public String getPhoneModel() {
        // Example: manufacturer "Vendor" and model "M1" give "Vendor M1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getOsName() {
        return OS_NAME;
    }

    public String getOsVersionNewFormat() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Model and OS in one line, e.g. "Vendor Model, Android 13".
     */
    public String getPhoneInfo() {
        return getPhoneModel() + ", " + OS_NAME + " " + getOsVersionNewFormat();
    }

    /**
     * The device's unique identifier; null when the platform refuses it.
     */
    public String getImei() {
        try {
            // A new helper is built on every call. A SecurityException from it is logged as a
            // warning and turned into null.
            return new DeviceIdentifierHelper(context).getDeviceUniqueIdentifier();
        } catch (SecurityException e) {
            Logger.w(e);
            return null;
        }
    }

    /**
     * The token starts as null and stays so until setApplicationToken is called. Both accessors
     * share the lock, so a value set on one thread is seen by the others.
     */
    public synchronized String getApplicationToken() {
        return applicationToken;
    }

    public synchronized void setApplicationToken(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }
}
