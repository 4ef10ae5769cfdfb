/*
 * Builds the security section of a request from a SafetyNet result and from the shared security
 * state held by DataHolder. create combines two optional parts: a SafetyNet container, which is
 * null without a JWS, and a violation mask string, which is null when no violation is reported.
 * The section exists only if at least one part is present; otherwise create returns null, so
 * callers must handle a null section.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.secure.SecurityState;

public class RequestSecurityContainer {

    @Expose
    @SerializedName("Violation")
    private final String securityState;

    @Expose
    @SerializedName("SafetyNet")
    private final RequestSafetyNetContainer safetyNetContainer;

    private RequestSecurityContainer(String securityState, RequestSafetyNetContainer safetyNetContainer) {
        this.securityState = securityState;
        this.safetyNetContainer = safetyNetContainer;
    }

    public static RequestSecurityContainer create(String resultJws, String applicationToken) {

        RequestSafetyNetContainer safetyNetContainer = RequestSafetyNetContainer.create(resultJws, applicationToken);
        String securityState = generateSecurityState();

        // Example: a null resultJws with a state that is not violated gives null here, not an
        // empty container.
        if (securityState == null && safetyNetContainer == null) {
            return null;
        }

        return new RequestSecurityContainer(securityState, safetyNetContainer);
    }

    /**
     * Returns null when the state is not violated. Otherwise it returns the decimal string of the
     * OR of the bits whose flags are true.
     */
    private static String generateSecurityState() {

        SecurityState securityStateVal = DataHolder.getInstance().getSecurityDataHolder().getSecurityState();

        if (!securityStateVal.isViolated()) {
            return null;
        }

        // Each violation flag contributes its own bit to the resulting mask
        Map<Integer, Boolean> securityStateMap = new HashMap<Integer, Boolean>() {{
            put(1, securityStateVal.isRoot());
            put(1 << 1, securityStateVal.isFrameworks());
            put(1 << 3, securityStateVal.isSideInstall());
            put(1 << 6, securityStateVal.isTamper());
        }};

        // OR does not depend on order, so HashMap iteration order does not affect the result.
        // Example: with root and tamper set, 1 | 64 = 65, giving "65". If the state is violated
        // but no listed flag is true, the reduce starts from 0 and yields "0".
        return Integer.toString(StreamSupport.stream(securityStateMap.keySet())
                .filter(securityStateMap::get)
                .reduce(0, (result, value) -> result | value));
    }
}
