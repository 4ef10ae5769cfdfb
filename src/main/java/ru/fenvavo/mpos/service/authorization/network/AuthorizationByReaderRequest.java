/*
 * Request for authorizing by card reader, posted to json/AuthByReader with the reader serial
 * number as SN and the password as OpPwd. It also attaches a version collector covering the mobile
 * environment, application version, phone info and OS version.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Implementation of authorization request by card reader serial number and password
 *
 */
@JsonPath("json/AuthByReader")
public class AuthorizationByReaderRequest extends BaseRequest {

    /**
     * This is serialized as RTP. The constructor here does not assign it, so only other code, such
     * as a subclass, can set it.
     */
    @Expose
    @SerializedName("RTP")
    protected String readerType;

    @Expose
    private VersionRequestDataCollector versionRequestDataCollector;

    @Expose
    @SerializedName("SN")
    protected String serialNumber;

    @Expose
    @SerializedName("OpPwd")
    protected String password;

    public AuthorizationByReaderRequest(String serialNumber, String password) {
        this.versionRequestDataCollector =
                new VersionRequestDataCollector(
                        VersionDataType.MOBILE_ENVIRONMENT,
                        VersionDataType.APPLICATION_VERSION,
                        VersionDataType.PHONE_INFO,
                        VersionDataType.OS_VERSION
                );

        // Both values are stored as given; nothing here checks for null or empty input.
        this.serialNumber = serialNumber;
        this.password = password;
    }
}
