/*
 * Builds the version and device-environment section of a request body, which Gson writes under the
 * keys in the annotations. The constructor takes the kinds of data wanted and, for each one,
 * copies values from the shared DeviceInformationHolder that it reads once from the DataHolder
 * singleton. Any field whose kind is not requested stays null. The application version is also
 * gated by the server choice in the Retrofit network manager's configuration, which is read at
 * construction time.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.DeviceInformationHolder;
import ru.fenvavo.mpos.service.network.ServerChoose;
import ru.fenvavo.mpos.service.network.request.collectors.data.VersionData;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

@IgnoreRoot
public final class VersionRequestDataCollector {

    @com.google.gson.annotations.Expose
    @SerializedName("Version")
    protected String version;

    @com.google.gson.annotations.Expose
    @SerializedName("MobileEnvironment")
    protected VersionData versionData;

    @com.google.gson.annotations.Expose
    @SerializedName("AppVersion")
    protected String applicationName;

    @com.google.gson.annotations.Expose
    @SerializedName("Info")
    protected String phoneInfo;

    public VersionRequestDataCollector(VersionDataType... versionDataTypes) {

        // When no types are passed, the constructor returns before touching DataHolder, so every
        // field stays null.
        if (versionDataTypes.length == 0) {
            return;
        }

        DeviceInformationHolder deviceInformationHolder = DataHolder.getInstance().getDeviceInformationHolder();

        // Types are handled in the order given. A repeated type only re-reads the holder into the
        // same field.
        for (VersionDataType versionDataType : versionDataTypes) {

            switch (versionDataType) {
                case APPLICATION_VERSION:
                    fillApplicationVersion(deviceInformationHolder);
                    break;
                case PHONE_INFO:
                    phoneInfo = deviceInformationHolder.getPhoneInfo();
                    break;
                case APPLICATION_NAME:
                    applicationName = deviceInformationHolder.getApplicationName();
                    break;
                // This case bundles five holder values into one nested object. The argument order
                // must match the VersionData constructor, because all five are Strings and a
                // swapped call would still compile.
                case MOBILE_ENVIRONMENT: {
                    versionData = new VersionData(
                            deviceInformationHolder.getPhoneModel(),
                            deviceInformationHolder.getCoreVersion(),
                            deviceInformationHolder.getOsVersionNewFormat(),
                            deviceInformationHolder.getApplicationVersion(),
                            deviceInformationHolder.getOsName()
                    );
                    break;
                }
            }
        }
    }

    /**
     * Sets version only when the server choice is API_2_0. For any other choice,
     * APPLICATION_VERSION leaves version null.
     */
    private void fillApplicationVersion(DeviceInformationHolder deviceInformationHolder) {
        if (RetrofitNetworkManager.getInstance().getHttpClientConfiguration().getServerChoose() == ServerChoose.API_2_0) {
            version = deviceInformationHolder.getApplicationVersion();
        }
    }
}
