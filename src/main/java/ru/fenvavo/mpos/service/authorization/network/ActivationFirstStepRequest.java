/*
 * First activation step, posted to json/Activation, which sends only the activation type and
 * destination from an ActivationDto plus the base version data; the DTO's code and password are
 * ignored.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Implementation of first step of activation authorization
 *
 */
@JsonPath("json/Activation")
public class ActivationFirstStepRequest extends BaseActivationRequest {

    public ActivationFirstStepRequest(ActivationDto activationDto) {
        super(activationDto.getActivationType(), activationDto.getDestination());
    }
}
