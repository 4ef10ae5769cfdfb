/*
 * Reports the Xposed framework as present if any of six probes succeeds. The first loads the
 * bridge jar from the system framework directory and calls its version method reflectively. The
 * other five are FrameworksDetectionHelper queries fed with the library, maps-file, installer,
 * class, module and process names held in the fields below.
 */
package ru.fenvavo.mpos.service.secure;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

import ru.fenvavo.logger.Logger;

public class XposedDetector implements SecurityConstraintDetector {
    private final Context context;

    private final String xposedLibraryName = "XposedBridge.jar";
    /**
     * Built once at construction from this process's pid, e.g. pid 1234 gives /proc/1234/maps.
     */
    private final String xposedMapsFileName = "/proc/" + android.os.Process.myPid() + "/maps";
    private final String xposedInstaller = "de.robv.android.xposed.installer";
    private final String xposedFramework = "de.robv.android.xposed.XposedBridge";
    private final String xposedModule = "xposedmodule";
    private final String xposedProcess = "xposed";
    private final String xposedBridgePath = "/system/framework/XposedBridge.jar";
    private final String xposedBridgeClassName = "de.robv.android.xposed.XposedBridge";
    private final String xposedBridgeMethodName = "getXposedVersion";

    private final FrameworksDetectionHelper frameworksDetectionHelper
            = new FrameworksDetectionHelper();

    public XposedDetector(Context context) {
        this.context = context;
    }

    @Override
    public boolean detect() {
        // Short-circuits in this order, so the reflective jar load runs first and the helper
        // queries run only when it yields null.
        return getXposedVersion(context) != null ||
                frameworksDetectionHelper.isLibraryInProcMaps(xposedLibraryName, xposedMapsFileName) ||
                frameworksDetectionHelper.isInstallerAvailable(context, xposedInstaller) ||
                frameworksDetectionHelper.isFrameworkMethodsInStackTrace(xposedFramework) ||
                !frameworksDetectionHelper.findInstalledPackages(context, xposedModule).isEmpty() ||
                frameworksDetectionHelper.isContainsInRunningProcesses(context, xposedProcess);
    }

    private Integer getXposedVersion(Context context) {
        try {
            File file = new File(xposedBridgePath);
            if(file.exists()) {
                // getDir creates the private dex directory if needed, and DexClassLoader writes
                // its optimized output there. The system class loader is the parent.
                File currentDir = context.getDir("dex", Context.MODE_PRIVATE);
                DexClassLoader dexClassLoader = new DexClassLoader(
                        file.getPath(),
                        currentDir.getPath(),
                        null,
                        ClassLoader.getSystemClassLoader()
                );
                Class<?> xposedBridge = dexClassLoader
                        .loadClass(xposedBridgeClassName);
                Method xposedVersionMethod = xposedBridge
                        .getDeclaredMethod(xposedBridgeMethodName);
                if (!xposedVersionMethod.isAccessible())
                    xposedVersionMethod.setAccessible(true);
                // Invoked as a static method (null receiver). Any failure, including a missing
                // class or a non-Integer result, is logged and reported as null.
                return (Integer) xposedVersionMethod.invoke(null);
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return null;
    }
}
