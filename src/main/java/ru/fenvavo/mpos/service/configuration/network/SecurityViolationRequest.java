package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Network request for reporting security issues.
 */
@JsonPath("json/SecurityViolation")
public class SecurityViolationRequest extends BaseRequest {

    /**
     * Creates an instance of send report about security issues request.
     */
    public SecurityViolationRequest() {
        // Overrides the BaseRequest setting so this report does not use the secured channel.
        this.securedChannel = false;
    }
}
