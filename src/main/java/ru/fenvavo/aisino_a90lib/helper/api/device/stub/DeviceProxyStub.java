/*
 * Supplies a DeviceProxy that needs no device hardware: each API accessor builds a new stub on
 * every call, so callers never share an instance, and no stub keeps state between calls. The
 * service range and device model are fixed constants, so code that branches on them always takes
 * the A90 path.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.stub;

import ru.fenvavo.aisino_a90lib.enums.DeviceModel;
import ru.fenvavo.aisino_a90lib.enums.ServiceRange;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.FileExApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.ScanExApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;

public class DeviceProxyStub implements DeviceProxy {

    @Override
    public PedApiInterface pedApi() {
        return new PedApiStub();
    }

    @Override
    public PinpadApiInterface pinpadApi() {
        return new PinpadApiStub();
    }

    @Override
    public FileExApiInterface fileExApi() {
        return new FileExApiStub();
    }

    @Override
    public SystemApiInterface systemApi() {
        return new SystemApiStub();
    }

    @Override
    public Rs232ApiInterface rs232() {
        return new Rs232ApiStub();
    }

    @Override
    public ScanExApiInterface scanExApi() {
        return new ScanExApiStub();
    }

    @Override
    public ServiceRange getServiceRange() {
        // Constant regardless of environment; anything keyed on the service range sees this value
        // even when no terminal is attached.
        return ServiceRange.A90_V_191224_INF;
    }

    @Override
    public DeviceModel getDeviceModel() {
        return DeviceModel.A90;
    }
}
