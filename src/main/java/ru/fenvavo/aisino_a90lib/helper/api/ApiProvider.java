/*
 * Declares the single source from which the library obtains its shared helpers, from the device
 * proxy that reaches the vendor APIs up to PIN entry, display and timing helpers. Implementations
 * decide how each object is built and shared. clear() lets the provider drop the objects it holds,
 * so that later getters may build them again.
 */
package ru.fenvavo.aisino_a90lib.helper.api;

import ru.fenvavo.aisino_a90lib.data.PinpadInformationHelper;
import ru.fenvavo.aisino_a90lib.helper.ContextHelper;
import ru.fenvavo.aisino_a90lib.helper.DeviceSignalHelper;
import ru.fenvavo.aisino_a90lib.helper.EnterOfflinePinHelper;
import ru.fenvavo.aisino_a90lib.helper.EnterPinHelper;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadDisplayHelper;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadDriverClient;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.test.StopWatch;

/**
 * Contract which will provides objects of api.
 * <p>
 * The base implementation uses the native system methods if possible.
 */
public interface ApiProvider {

    StopWatch getStopWatch();

    DeviceProxy  getDeviceProxy();

    DeviceSignalHelper getDeviceSignalHelper();

    PinpadDisplayHelper getPinpadDisplayHelper();

    PinpadInformationHelper getPinpadInformationHelper();

    ReaderDisplayHelper getReaderDisplayHelper();

    ContextHelper getContextProvider();

    EnterPinHelper getEnterPinHelper();

    EnterOfflinePinHelper getEnterOfflinePinHelper();

    PinpadDriverClient getPinpadDriverClient();

    /**
     * In NativeApiProvider this nulls only part of the cached helpers, so some getters return new
     * objects afterwards while others keep returning the same ones.
     */
    void clear();
}
