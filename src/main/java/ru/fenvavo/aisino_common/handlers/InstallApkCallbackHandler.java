package ru.fenvavo.aisino_common.handlers;


/**
 * Told when a silent APK install finished.
 */
public interface InstallApkCallbackHandler extends ErrorCallback {

    void onApkInstalled();
}
