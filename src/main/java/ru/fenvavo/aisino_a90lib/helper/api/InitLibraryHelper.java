/*
 * Prepares the vendor system API for this app. The native library loads when the class is first
 * initialized, before initSystemApi can run. The first initSystemApi call records the app files
 * directory, notifies one particular running process if it is present, and initializes the system
 * API with that directory. Later calls return at once.
 */
package ru.fenvavo.aisino_a90lib.helper.api;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.vanstone.trans.api.SystemApi;
import com.vanstone.trans.api.constants.GlobalConstants;

import java.util.List;

import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

/**
 * Loads the native library and initializes the system api of android_device_A90Library library once.
 */
public class InitLibraryHelper {

    /**
     * Set only after SystemInit_Api returns, so a call that throws before then leaves it false and
     * lets the next call try again.
     */
    private static boolean wasInit = false;

    static {
        System.loadLibrary("A90JavahCore");
    }

    public static void initSystemApi(final Context context) {
        if (wasInit) {
            return;
        }

        // CurAppDir must be set here because it also builds the path passed to SystemInit_Api
        // below.
        GlobalConstants.CurAppDir = context.getFilesDir().getAbsolutePath();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        // The loop stops at the first matching process, so at most one broadcast is sent per
        // initialization.
        for (ActivityManager.RunningAppProcessInfo i : list) {
            if (i.processName.equals("com.vanstone.insurance")) {
                Intent localIntent = new Intent();
                localIntent.setAction("com.vanstone.insurance.action");
                localIntent.putExtra("name", "sample_user");
                context.sendBroadcast(localIntent);
                break;
            }
        }

        // The path gets a trailing slash and a NUL character: a directory d becomes d + "/" + "\0"
        // before it is turned into bytes.
        SystemApi.SystemInit_Api(0, ByteUtils.stringToBytes(String.format("%s/\0", GlobalConstants.CurAppDir)), context);
        wasInit = true;
    }
}
