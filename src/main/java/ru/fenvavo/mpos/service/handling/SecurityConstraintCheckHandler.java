package ru.fenvavo.mpos.service.handling;

/**
 * Input method to check security restrictions
 */
public interface SecurityConstraintCheckHandler {
    /**
     * Sole callback, where implementers react to a detected security violation.
     */
    void handleSecurityViolation();
}
