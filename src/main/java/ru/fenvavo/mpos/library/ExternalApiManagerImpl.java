/*
 * Works with other installed apps through the Android PackageManager and the single Context given
 * to the constructor. Apps are opened through their launch intent, and the companion apps'
 * services are started by an explicit broadcast to a named receiver class. Versions are read from
 * PackageInfo.versionName. The store and tracker operations are thin wrappers over the shared open
 * and version helpers, with fixed package constants.
 */
package ru.fenvavo.mpos.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.library.extapi.OpenExternalAppResult;

public class ExternalApiManagerImpl implements ExternalApiManager {

    /**
     * The package, receiver class and broadcast action must match what the companion store app
     * declares, or the broadcast and launch find nothing.
     */
    private static final String STORE_PACKAGE = "ru.fenvavo.store";

    private static final String STORE_START_SERVICES_RECEIVER_CLASS = "ru.fenvavo.store.receiver.AutoStartReceiver";

    private static final String STORE_START_SERVICES_RECEIVER_ACTION_NAME = "StoreStartServicesReceiverActionName";

    /**
     * Tracker counterparts of the store constants, used the same way.
     */
    private static final String TRACKER_PACKAGE = "com.m4bank.aisinotracker";

    private static final String TRACKER_START_SERVICES_RECEIVER_CLASS = "com.m4bank.aisinotracker.service.AutoStartTrackerReceiver";

    private static final String TRACKER_START_SERVICES_RECEIVER_ACTION_NAME = "TrackerStartServicesReceiverActionName";

    private final Context context;

    public ExternalApiManagerImpl(Context context) {
        this.context = context;
    }

    public OpenExternalAppResult openExternalApp(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, and both cases are reported as NO_PACKAGE_ERROR.
        if (intent == null)
            return OpenExternalAppResult.NO_PACKAGE_ERROR;
        try {
            // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a Context that
            // is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception from startActivity, such as ActivityNotFoundException, is collapsed
            // into NO_ACTIVITY_ERROR.
            return OpenExternalAppResult.NO_ACTIVITY_ERROR;
        }
        return OpenExternalAppResult.SUCCESSFUL;
    }

    public OpenExternalAppResult openExternalStore() {
        return openExternalApp(STORE_PACKAGE);
    }

    public OpenExternalAppResult openExternalTracker() {
        return openExternalApp(TRACKER_PACKAGE);
    }

    public void startExternalStoreServices() {
        Intent intent = new Intent();
        intent.setAction(STORE_START_SERVICES_RECEIVER_ACTION_NAME);
        // By default Android does not deliver broadcasts to stopped packages, for example ones
        // never launched or force-stopped. This flag lets the receiver get the broadcast anyway.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // The explicit component delivers the intent only to this receiver class in the companion
        // package.
        intent.setComponent(new ComponentName(STORE_PACKAGE, STORE_START_SERVICES_RECEIVER_CLASS));
        context.sendBroadcast(intent);
    }

    public void startExternalTrackerServices() {
        Intent intent = new Intent();
        intent.setAction(TRACKER_START_SERVICES_RECEIVER_ACTION_NAME);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setComponent(new ComponentName(TRACKER_PACKAGE, TRACKER_START_SERVICES_RECEIVER_CLASS));
        context.sendBroadcast(intent);
    }

    public List<String> getAllInstalledApps() {
        PackageManager packageManager = context.getPackageManager();
        List<String> result = new ArrayList<>();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : installedApplications) {
            packageManager.getLaunchIntentForPackage(packageInfo.packageName);
            // The list keeps only packages with a launch intent, so packages with no launcher
            // activity are left out.
            if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null)
                result.add(packageInfo.packageName);
        }
        return result;
    }

    public String getExternalStoreVersion() {
        return getExternalAppVersion(STORE_PACKAGE);
    }

    public String getExternalTrackerVersion() {
        return getExternalAppVersion(TRACKER_PACKAGE);
    }

    private String getExternalAppVersion(String appPackage) {
        PackageInfo pInfo;
        try {
            // A flags value of 0 asks for basic package info only. A missing package throws
            // NameNotFoundException, which becomes a null return; versionName can itself be null.
            pInfo = context.getPackageManager().getPackageInfo(appPackage, 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
