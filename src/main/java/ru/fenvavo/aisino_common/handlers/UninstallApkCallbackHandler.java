package ru.fenvavo.aisino_common.handlers;


/**
 * Told when a silent APK uninstall was started.
 */
public interface UninstallApkCallbackHandler extends ErrorCallback {

    void onApkUninstalled();
}
