/*
 * Implements the system interface with empty answers: version and information getters return null,
 * and init returns 0. The void calls do nothing; the time buffer stays unwritten and install
 * results are never reported.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import android.content.Context;
import android.os.Bundle;

import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;

public class SystemApiStub implements SystemApiInterface {

    @Override
    public Bundle GetAllVersion_Api() {
        return null;
    }

    @Override
    public void GetSysTime_Api(byte[] time) {

    }

    @Override
    public int SystemInit_Api(int mode, byte[] data, Context context) {
        return 0;
    }

    /**
     * Callers must handle null from this and the other String and Bundle getters.
     */
    @Override
    public String getROMVersion() {
        return null;
    }

    @Override
    public String getSysOtaVersion_Api() {
        return null;
    }

    @Override
    public Bundle getSystemInform_Api(Context context) {
        return null;
    }

    /**
     * The result callback is never called, so nothing reports install completion.
     */
    @Override
    public void silentInstallApk_Api(String path, String packageName, AppInstallResult result) {

    }

    @Override
    public void silentUnInstallApk_Api(String packageName) {

    }
}
