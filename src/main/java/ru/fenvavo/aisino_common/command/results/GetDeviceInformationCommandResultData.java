/*
 * Wraps the DeviceInformation returned by a device information command.
 */
package ru.fenvavo.aisino_common.command.results;

public class GetDeviceInformationCommandResultData extends CommandResultData {

    private final DeviceInformation deviceInformation;

    public GetDeviceInformationCommandResultData(DeviceInformation deviceInformation) {
        this.deviceInformation = deviceInformation;
    }

    public DeviceInformation getDeviceInformation() {
        return deviceInformation;
    }

    @Override
    public String toString() {
        // Prints only the serial number and the inherited infoLogString and leaves out the
        // versions map. deviceInformation must be non-null here.
        return String.format("SerialNumber: %s Info: %s", deviceInformation.getSerialNumber(), infoLogString);
    }
}
