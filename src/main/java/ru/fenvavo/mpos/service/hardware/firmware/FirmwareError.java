/*
 * Firmware failure kinds, with a mapping from each kind to the app's shared AllError handlers.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public enum FirmwareError {

    DOWNLOAD_ERROR, INSTALL_ERROR, REBOOT_ERROR, UNKNOWN_ERROR;

    public static ErrorHandler convertToErrorHandler(FirmwareError error) {
        switch (error) {
            case DOWNLOAD_ERROR: return AllError.DOWNLOAD_ERROR;
            case INSTALL_ERROR: return AllError.INSTALL_ERROR;
            case REBOOT_ERROR: return AllError.REBOOT_ERROR;
            case UNKNOWN_ERROR:
            default:
                // Each call reconfigures the shared AllError.UNKNOWN constant, clearing its extra
                // description and setting a fixed code string, and every holder of that constant
                // sees these values. A null argument throws NullPointerException at the switch.
                AllError.UNKNOWN.setOtherErrorDescription(null);
                AllError.UNKNOWN.setErrorCodeString("999999");
                return AllError.UNKNOWN;
        }
    }
}
