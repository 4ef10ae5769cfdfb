/*
 * Treats the app as side-installed when the package manager reports no installer, or an installer
 * name lacking the Play Store package.
 */
package ru.fenvavo.mpos.service.secure;

import android.content.Context;

public class SideInstallDetector implements SecurityConstraintDetector {
    private final static String TRUST_GOOGLE_INSTALLER_PACKAGE = "com.android.vending";
    private final Context context;

    public SideInstallDetector(Context context) {
        this.context = context;
    }

    @Override
    public boolean detect() {
        String myPackageName = context.getPackageName();
        String installerPackageName = context
                .getPackageManager()
                .getInstallerPackageName(myPackageName);
        // The check uses contains rather than equals, and a null installer counts as a violation.
        return installerPackageName == null || !installerPackageName.contains(TRUST_GOOGLE_INSTALLER_PACKAGE);
    }
}
