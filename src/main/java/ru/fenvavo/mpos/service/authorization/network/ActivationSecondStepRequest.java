/*
 * Second activation step, posted to json/ActivationCheck, which sends the base type, destination
 * and version data plus the activation code under the name Code.
 */
package ru.fenvavo.mpos.service.authorization.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.authorization.dto.ActivationDto;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

/**
 * Implementation of second step of activation authorization
 *
 */
@JsonPath("json/ActivationCheck")
public class ActivationSecondStepRequest extends BaseActivationRequest {

    @Expose
    @SerializedName("Code")
    private String activationCode;

    public ActivationSecondStepRequest(ActivationDto activationDto) {
        super(activationDto.getActivationType(), activationDto.getDestination());

        // A DTO built with the two-argument constructor leaves this value null.
        this.activationCode = activationDto.getActivationCode();
    }
}
