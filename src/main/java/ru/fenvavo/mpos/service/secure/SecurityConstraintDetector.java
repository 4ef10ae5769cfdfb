/*
 * One yes/no probe; the controller treats true as a violation.
 */
package ru.fenvavo.mpos.service.secure;

public interface SecurityConstraintDetector {
    boolean detect();
}
