package ru.fenvavo.mpos.service.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

/**
 * Outcome of a connection check as the client gets it, with whether the host allows registering
 * online.
 */
public class CheckConnectionExternalResult extends Result {

    private final Boolean onlineRegistration;

    public CheckConnectionExternalResult(ResultType resultType, String description, String resultCode,
                                         Boolean onlineRegistration) {
        super(resultType, description, resultCode);
        this.onlineRegistration = onlineRegistration;
    }

    /**
     * Null when the check failed before the host answered.
     */
    public Boolean isOnlineRegistration() {
        return onlineRegistration;
    }
}
