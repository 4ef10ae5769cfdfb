package ru.fenvavo.aisino_a90lib.helper.api.device;

import android.content.Context;
import android.os.Bundle;

/**
 *  A90Library.jar Data Structure:
 * Main.so
 *
 * Service.bsm
 *   silentInstallApk_Api
 *   silentUnInstallApk_Api
 *   GetAllVersion_Api
 *   GetSysTime_Api
 */
public interface SystemApiInterface {

    /**
     * Function name FUNC( SystemInit_Api);
     * <p>
     * [Function Descr]
     * System Initialization
     * <p>
     * [Parameter]
     * flag      Initialization flag
     * appPath   Application directory
     * context   Context
     * <p>
     * [Return]
     * int
     */
    public int SystemInit_Api(int flag, byte[] appPath, Context context);

    /**
     * Function name FUNC( silentInstallApk_Api);
     * <p>
     * [Function Descr]
     * Silent installation
     * <p>
     * [Parameter]
     * apkName   Installation path
     * packageName	Package LOP
     * observer	Installation results observer A90Library.jar.Need to implement the interface
     * <p>
     * [Return]
     * void
     */
    public void silentInstallApk_Api(String apkName, String packageName, AppInstallResult observer);

    /**
     * Function name FUNC( silentUnInstallApk_Api);
     * <p>
     * [Function Descr]
     * Silent uninstall
     * <p>
     * [Parameter]
     * packageName Package LOP
     * <p>
     * [Return]
     * void
     */
    public void silentUnInstallApk_Api(String packageName);

    /**
     * Function name FUNC( GetAllVersion_Api);
     * <p>
     * [Function Descr]
     * System Version
     *
     * [Parameter]
     * void
     *
     * [Return]
     * Bundle      System Version
     */

    public Bundle GetAllVersion_Api();

    /**
     * [Function Descr]  Get the system time.
     *
     * [Parameters]:
     * time: system current time
     *
     * [The return value]:
     * void
     */

    public void GetSysTime_Api(byte[] time);

    /**
     * Unlike GetAllVersion_Api, this needs a Context and returns its data in a Bundle.
     */
    public Bundle getSystemInform_Api(Context context);

    /**
     * Returns the version as a String instead of a Bundle.
     */
    public String getSysOtaVersion_Api();

    public String getROMVersion();

    /**
     * Observer passed to silentInstallApk_Api. onInstallFinished receives the package name, an
     * error code and a failure reason, and is the only way a silent install reports its outcome,
     * since the install call itself returns void.
     */
    interface AppInstallResult {

        /**
         * 安装app接口
         *
         * @param package_name 包名
         * @param code         错误代码
         * @param message      失败原因
         */
        void onInstallFinished(String package_name, int code, String message);
    }
}
