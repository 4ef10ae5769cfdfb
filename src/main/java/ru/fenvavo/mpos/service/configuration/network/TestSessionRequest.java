/*
 * Builds the test-session request from an operator login, sent under the OpLogin key, plus version
 * data limited to the mobile environment.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Network request for test session.
 */
@JsonPath("json/TestSession")
public class TestSessionRequest extends BaseRequest {

    @Expose
    private VersionRequestDataCollector versionData;

    @Expose
    @SerializedName("OpLogin")
    private String login;

    /**
     * Builds an instance of test session request.
     *
     * @param login operator login
     */
    public TestSessionRequest(String login) {
        this.login = login;
        // Only MOBILE_ENVIRONMENT is requested, unlike the test-connection request, which also
        // adds the application and OS versions.
        this.versionData = new VersionRequestDataCollector(VersionDataType.MOBILE_ENVIRONMENT);
    }
}
