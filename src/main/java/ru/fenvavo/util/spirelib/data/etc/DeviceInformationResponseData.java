/*
 * Parsed device-information answer holding the serial number, firmware version, hardware version
 * and PIN secure mode as plain strings next to the base type and sequence number, all fixed at
 * construction.
 */
package ru.fenvavo.util.spirelib.data.etc;

import ru.fenvavo.util.spirelib.data.AbstractParsedSpireResponseData;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;

public class DeviceInformationResponseData extends AbstractParsedSpireResponseData {

    private final String serialNumber;
    private final String versionNumber;
    private final String hardwareVersion;
    private final String pinSecureMode;

    /**
     * All four extra parameters are Strings in the order serial, version, hardware, PIN mode, so
     * swapped arguments still compile and show up only as wrong values.
     */
    public DeviceInformationResponseData(SpireMessageType type, int sequenceNumber, String serialNumber,
                                         String versionNumber, String hardwareVersion, String pinSecureMode) {
        super(type, sequenceNumber);
        this.serialNumber = serialNumber;
        this.versionNumber = versionNumber;
        this.hardwareVersion = hardwareVersion;
        this.pinSecureMode = pinSecureMode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Firmware version, e.g. "3.05.01".
     */
    public String getVersionNumber() {
        return versionNumber;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getPinSecureMode() {
        return pinSecureMode;
    }
}
