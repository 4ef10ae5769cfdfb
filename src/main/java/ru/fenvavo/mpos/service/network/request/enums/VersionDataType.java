/*
 * Names the kinds of device and application version data, with no codes attached.
 */
package ru.fenvavo.mpos.service.network.request.enums;

public enum VersionDataType {

    PHONE_MODEL,
    APPLICATION_VERSION,
    OS_VERSION,
    PHONE_INFO,
    APPLICATION_NAME,
    MOBILE_ENVIRONMENT
}
