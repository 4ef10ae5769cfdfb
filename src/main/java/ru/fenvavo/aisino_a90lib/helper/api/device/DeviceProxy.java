/*
 * Groups the vendor system, pinpad, serial port, file, scanner and PED calls behind separate
 * interfaces, together with the device model and service range.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device;

import ru.fenvavo.aisino_a90lib.enums.DeviceModel;
import ru.fenvavo.aisino_a90lib.enums.ServiceRange;

/**
 * Interface for system API
 */
public interface DeviceProxy {

    SystemApiInterface systemApi();

    PinpadApiInterface pinpadApi();

    Rs232ApiInterface rs232();

    FileExApiInterface fileExApi();

    ScanExApiInterface scanExApi();

    PedApiInterface pedApi();

    DeviceModel getDeviceModel();

    ServiceRange getServiceRange();
}
