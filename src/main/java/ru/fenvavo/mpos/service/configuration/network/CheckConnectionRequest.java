/*
 * Builds the test-connection request and attaches a collector for the mobile environment,
 * application version and OS version, so that this data is serialized with the call.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Network request for test connection.
 */
@JsonPath("json/TestConnection")
public class CheckConnectionRequest extends BaseRequest {

    @Expose
    private VersionRequestDataCollector versionRequestDataCollector;

    /**
     * Creates an instance of check connection request.
     */
    public CheckConnectionRequest() {
        // Compare TestSessionRequest, which asks the same collector only for the mobile
        // environment.
        this.versionRequestDataCollector = new VersionRequestDataCollector(VersionDataType.MOBILE_ENVIRONMENT,
                VersionDataType.APPLICATION_VERSION, VersionDataType.OS_VERSION);
    }
}
