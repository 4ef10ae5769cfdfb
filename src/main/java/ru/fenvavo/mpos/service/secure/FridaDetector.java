/*
 * Looks for Frida through every FrameworksDetectionHelper probe plus a local port check, using the
 * same name as the substring for each probe. The || chain runs the checks in order and stops at
 * the first true, so the port connection attempt runs only when all other checks are negative.
 */
package ru.fenvavo.mpos.service.secure;

import android.content.Context;

import ru.fenvavo.mpos.service.network.utils.ConnectionUtils;

public class FridaDetector implements SecurityConstraintDetector {
    private final String fridaLibraryName = "frida";
    private final String fridaMapsFileName = "/proc/self/maps";
    private final String fridaInstaller = "frida";
    private final String fridaFramework = "frida";
    private final String fridaModule = "frida";
    private final String fridaProcess = "frida";
    private final String ip = "127.0.0.1";
    private final int port = 27047;
    /**
     * Connection timeout for the port probe, in milliseconds.
     */
    private final int timeout = 100;

    private final FrameworksDetectionHelper frameworksDetectionHelper = new FrameworksDetectionHelper();
    private final Context context;

    public FridaDetector(final Context context) {
        this.context = context;
    }

    @Override
    public boolean detect() {
        return
                frameworksDetectionHelper.isLibraryInProcMaps(fridaLibraryName, fridaMapsFileName) ||
                        frameworksDetectionHelper.isInstallerAvailable(context, fridaInstaller) ||
                        frameworksDetectionHelper.isFrameworkMethodsInStackTrace(fridaFramework) ||
                        !frameworksDetectionHelper.findInstalledPackages(context, fridaModule).isEmpty() ||
                        frameworksDetectionHelper.isContainsInRunningProcesses(context, fridaProcess) ||
                        ConnectionUtils.isPortOpen(ip, port, timeout);
    }
}
