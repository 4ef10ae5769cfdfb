/*
 * Builds the device-side API proxies for the terminal and picks a PED implementation by services
 * version. On construction it reads the SDK and services versions through a fresh SystemApiProxy,
 * logs them, maps Build.MODEL to a DeviceModel, and combines both into a ServiceRange that then
 * stays fixed. pedApi switches on that range. Every other accessor builds a new proxy on each
 * call, and pinpad and scanner each get their own Rs232ApiProxy.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device.real;

import android.os.Build;

import ru.fenvavo.aisino_a90lib.enums.DeviceModel;
import ru.fenvavo.aisino_a90lib.enums.ServiceRange;
import ru.fenvavo.aisino_a90lib.helper.VersionHelper;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.FileExApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.Rs232ApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.ScanExApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;
import ru.fenvavo.logger.Logger;

public class DeviceApiProxy implements DeviceProxy {


    private final ServiceRange serviceRange;
    private final DeviceModel deviceModel;

    {
        // The instance initializer runs during every construction, before the constructor returns.
        // It may call systemApi() here because that method only creates a new proxy and reads no
        // field of this object.
        final VersionHelper versionHelper = new VersionHelper(systemApi());
        final String sdkVersion = versionHelper.getCurrentSdkVersion();
        final String servicesVersion = versionHelper.getCurrentServicesVersion();

        Logger.i("The SDK version: " + sdkVersion);
        Logger.i("The services version: " + servicesVersion);


        deviceModel = getModel();
        // deviceModel is assigned first because the range lookup needs it as an argument.
        serviceRange = ServiceRange.getByVersions(servicesVersion, deviceModel);
    }

    private DeviceModel getModel(){
        return DeviceModel.getByBuildModel(Build.MODEL);
    }

    @Override
    public PedApiInterface pedApi() {

        // The two oldest A90 ranges wrap PedApiProxy so that its display and pin-board setters use
        // version-specific binder codes. The later A90, A80 and A70 ranges use PedApiProxy
        // directly.
        switch (serviceRange){
            case A90_V_190521_190813:
                return new PedApiWithServicesSpecificMethodsDelegation(new PedHandlerProxy_190521_190813());
            case A90_V_190814_191021:
                return new PedApiWithServicesSpecificMethodsDelegation(new PedHandlerProxy_190814_191021());
            case A90_V_191022_191223:
            case A90_V_191224_INF:
            case A80_V_210205_INF:
            case A70_V_210316_INF:
                return new PedApiProxy();
            default:
                throw new IllegalStateException("Impossible service range");
        }
    }

    @Override
    public PinpadApiInterface pinpadApi() {
        return new PinpadApiProxy(rs232());
    }

    @Override
    public FileExApiInterface fileExApi() {
        return new FileExApiProxy();
    }

    @Override
    public ScanExApiInterface scanExApi() {
        return new ScanExApiProxy(rs232());
    }

    @Override
    public SystemApiInterface systemApi() {
        return new SystemApiProxy();
    }

    @Override
    public Rs232ApiInterface rs232() {
        return new Rs232ApiProxy();
    }

    @Override
    public ServiceRange getServiceRange() {
        return serviceRange;
    }
    @Override
    public DeviceModel getDeviceModel() {
        return deviceModel;
    }
}
