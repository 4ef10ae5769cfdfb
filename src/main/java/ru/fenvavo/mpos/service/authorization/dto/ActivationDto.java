/*
 * Carries the inputs of the activation steps as immutable values. The shorter constructors
 * delegate to the five-argument one and leave the omitted trailing fields null.
 * ActivationFirstStepRequest reads only the type and destination, and ActivationSecondStepRequest
 * also reads the activation code.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.commons.secure.GuardedValue;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

/**
 * Data transfer object used for sending all of the activation required fields
 *
 */
public class ActivationDto extends DataTransferObject {

    private final ActivationType activationType;
    private final String destination;
    private final String activationCode;
    /**
     * The password stays wrapped as a GuardedValue here, unlike the plain String password that
     * ActivationConfirmRequest serializes.
     */
    private final GuardedValue password;
    private final String pushToken;

    public ActivationDto(ActivationType activationType, String destination) {
        // The two-argument form suits the first step: the code, password and push token are all
        // null.
        this(activationType, destination, null, null, null);
    }

    public ActivationDto(ActivationType activationType, String destination, String activationCode) {
        // Adds the activation code for the check step, while the password and push token stay
        // null.
        this(activationType, destination, activationCode, null, null);
    }

    public ActivationDto(ActivationType activationType, String destination, String activationCode, GuardedValue password, String pushToken) {
        this.activationType = activationType;
        this.destination = destination;
        this.activationCode = activationCode;
        this.password = password;
        this.pushToken = pushToken;
    }

    public GuardedValue getPassword() {
        return password;
    }

    public ActivationType getActivationType() {
        return activationType;
    }

    public String getDestination() {
        return destination;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getPushToken() {
        return pushToken;
    }
}
