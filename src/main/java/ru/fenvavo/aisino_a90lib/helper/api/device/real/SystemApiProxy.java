/*
 * Thin pass-through to the vendor SystemApi for version queries, system info, initialization,
 * reading the clock and silent package install or removal. Each method calls the SDK once and
 * returns its result unchanged, and the class holds no state.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import android.content.Context;
import android.os.Bundle;

import com.vanstone.trans.api.SystemApi;

import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;

public class SystemApiProxy implements SystemApiInterface {

    /**
     * Получение всех версий
     */
    @Override
    public Bundle GetAllVersion_Api() {
        return SystemApi.GetAllVersion_Api();
    }

    /**
     * Получить системную информацию
     */
    @Override
    public Bundle getSystemInform_Api(Context context) {
        return SystemApi.getSystemInform_Api(context);
    }

    @Override
    public String getROMVersion() {
        return SystemApi.getROMVersion();
    }

    /**
     * Получение версии прошивки системы
     */
    @Override
    public String getSysOtaVersion_Api() {
        // Forwards to the SDK method spelled getSysOTAVerison_Api.
        return SystemApi.getSysOTAVerison_Api();
    }

    /**
     * Системная инициализация Api
     */
    @Override
    public int SystemInit_Api(int bootmode, byte[] AppName, Context context) {

        return SystemApi.SystemInit_Api(bootmode, AppName, context);
    }

    /**
     * Получить текущее время системы Api
     */
    @Override
    public void GetSysTime_Api(byte[] pTime) {

        // The SDK fills pTime in place; nothing is returned.
        SystemApi.GetSysTime_Api(pTime);
    }

    /**
     * Тихая установка
     */
    @Override
    public void silentInstallApk_Api(String path, String pkg, AppInstallResult install) {

        // The method reference adapts the AppInstallResult callback to the SDK's listener; a null
        // install throws NullPointerException here, before the SDK is called.
        SystemApi.silentInstallApk_Api(path, pkg, install::onInstallFinished);
    }

    /**
     * Тихая деинсталляция
     */
    @Override
    public void silentUnInstallApk_Api(String packageName) {

        SystemApi.silentUnInstallApk_Api(packageName);
    }
}
