/*
 * Outcomes of opening an external app: success, or one of two distinct failures.
 */
package ru.fenvavo.mpos.library.extapi;

public enum OpenExternalAppResult {
    SUCCESSFUL,
    NO_PACKAGE_ERROR,
    NO_ACTIVITY_ERROR;
}
