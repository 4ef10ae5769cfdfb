/*
 * Defines operations for opening other installed apps by package name and for working with two
 * fixed companion apps: launching them, starting their services and reading their version strings.
 */
package ru.fenvavo.mpos.library;

import java.util.List;

import ru.fenvavo.mpos.library.extapi.OpenExternalAppResult;

public interface ExternalApiManager {

    OpenExternalAppResult openExternalApp(String packageName);

    OpenExternalAppResult openExternalStore();

    OpenExternalAppResult openExternalTracker();

    void startExternalStoreServices();

    void startExternalTrackerServices();

    List<String> getAllInstalledApps();

    String getExternalStoreVersion();

    String getExternalTrackerVersion();
}
