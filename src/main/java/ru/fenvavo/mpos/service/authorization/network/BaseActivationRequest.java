/*
 * Shared base for the activation requests, which serializes the activation type as Type and the
 * destination as Destination and attaches a version collector. It has no JsonPath; each subclass
 * supplies its own endpoint path.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.VersionRequestDataCollector;
import ru.fenvavo.mpos.service.network.request.enums.VersionDataType;

/**
 * Base implementation for request data collector for first and second step of activation authorization
 * <p/>
 * Sets activation type and destination
 *
 */
public class BaseActivationRequest extends BaseRequest {

    @Expose
    @SerializedName("Type")
    private ActivationType activationType;

    @Expose
    @SerializedName("Destination")
    private String destination;

    @Expose
    private VersionRequestDataCollector versionRequestDataCollector;

    public BaseActivationRequest(ActivationType activationType, String destination) {
        this.activationType = activationType;
        this.destination = destination;
        // Asks for the same four version data types, in the same order, as
        // AuthorizationByReaderRequest, so both calls report the client environment the same way.
        this.versionRequestDataCollector = new VersionRequestDataCollector(
                VersionDataType.MOBILE_ENVIRONMENT,
                VersionDataType.APPLICATION_VERSION,
                VersionDataType.PHONE_INFO,
                VersionDataType.OS_VERSION
        );
    }


}
