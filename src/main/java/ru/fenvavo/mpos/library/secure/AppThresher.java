/*
 * Wipes the app's user data through ActivityManager and, when the system reports that the wipe did
 * not happen, kills the app's own process instead.
 */
package ru.fenvavo.mpos.library.secure;

import android.app.ActivityManager;
import android.content.Context;

public class AppThresher {
    public static void clearAndClose(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        boolean cleared = activityManager.clearApplicationUserData();
        if (!cleared) {
            killApplicationProcess();
        }
    }

    public static void killApplicationProcess() {
        // Killing its own pid ends the process, so no code after this call can be relied on to
        // run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
