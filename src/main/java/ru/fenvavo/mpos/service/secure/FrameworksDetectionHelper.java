/*
 * Probes the running app and device for signs of a named instrumentation framework. Each method
 * looks for the given name as a substring in a different place: libraries mapped into the process,
 * an installed package, the current call stack, package meta-data keys and running service process
 * names. The methods hold no state, so detectors can combine them in any order.
 */
package ru.fenvavo.mpos.service.secure;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FrameworksDetectionHelper {

    public boolean isLibraryInProcMaps(final String injectedLibraryName, final String procMapsFilePath) {
        Set<String> loadedLibraries = new HashSet<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(procMapsFilePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only lines naming a .so or .jar file are kept, and the text after the last space
                // is taken as the mapped path. For example, "7f00-7f10 r-xp 0 fd:01 42
                // /data/app/libx.so" gives "/data/app/libx.so". The set drops repeats when a file
                // is mapped several times.
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    int n = line.lastIndexOf(" ");
                    loadedLibraries.add(line.substring(n + 1));
                }
            }
            for (String library : loadedLibraries) {
                if (library.contains(injectedLibraryName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A missing or unreadable file counts as not found.
            return false;
        }
        return false;
    }

    public boolean isInstallerAvailable(final Context context, final String installer) {
        try {
            ApplicationInfo appInfo = context.
                    getPackageManager()
                    .getApplicationInfo(installer, 0);

            // The name must be an exact package name, and an installed but disabled package still
            // reports false.
            if (appInfo != null)
                return appInfo.enabled;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    public boolean isFrameworkMethodsInStackTrace(final String frameworkName) {
        // A fresh Throwable captures the caller's current stack without being thrown.
        StackTraceElement[] elements = new Throwable().getStackTrace();
        for (StackTraceElement element : elements) {
            String className = element.getClassName();
            if (className != null && className.contains(frameworkName)) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<PackageInfo> findInstalledPackages(final Context context, final String metadataName) {
        ArrayList<PackageInfo> packageInfos = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);

        for (PackageInfo packageInfo : packages) {
            Bundle metaData = packageInfo.applicationInfo.metaData;
            // Packages without application meta-data are skipped.
            if (metaData != null && metaData.containsKey(metadataName)) {
                packageInfos.add(packageInfo);
            }
        }

        return packageInfos;
    }

    public boolean isContainsInRunningProcesses(final Context context, final String frameworkProcess) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 300 running services are inspected, each matched by a substring of its process
        // name.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(300);

        if (services != null) {
            for (int i = 0; i < services.size(); i++) {
                if (services.get(i).process.contains(frameworkProcess)) {
                    return true;
                }
            }
        }
        return false;
    }
}
