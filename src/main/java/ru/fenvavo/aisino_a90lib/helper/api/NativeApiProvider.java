/*
 * Creates each helper lazily. Each getter gives RefactorUtils.getAsSingleton a lambda that reads
 * the volatile field and one that assigns it. Helpers are wired through one another's getters: the
 * device proxy feeds the pinpad driver client and information helper. The reader display helper
 * needs both of those. The pinpad display, signal and both PIN entry helpers need the reader
 * display helper. Asking for any of these therefore builds whatever it depends on first. clear()
 * resets only some fields, so the objects it keeps are shared with helpers built after it.
 */
package ru.fenvavo.aisino_a90lib.helper.api;

import android.content.Context;

import java9.util.function.Supplier;

import ru.fenvavo.aisino_a90lib.data.PinpadInformationHelper;
import ru.fenvavo.aisino_a90lib.enums.ServiceRange;
import ru.fenvavo.aisino_a90lib.helper.ContextHelper;
import ru.fenvavo.aisino_a90lib.helper.DeviceSignalHelper;
import ru.fenvavo.aisino_a90lib.helper.EnterOfflinePinHelper;
import ru.fenvavo.aisino_a90lib.helper.EnterPinHelper;
import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.real.DeviceApiProxy;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadDisplayHelper;
import ru.fenvavo.aisino_a90lib.helper.pinpad.management.PinpadDriverClient;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.RefactorUtils;
import ru.fenvavo.aisino_a90lib.utils.test.StopWatch;

public class NativeApiProvider implements ApiProvider {

    private volatile DeviceProxy deviceProxy;

    private volatile PinpadDisplayHelper pinpadDisplayHelper;

    private volatile PinpadDriverClient pinpadDriverClient;

    private volatile PinpadInformationHelper pinpadInformationHelper;

    private volatile ReaderDisplayHelper readerDisplayHelper;

    private volatile ServiceRange sdkServiceRanges;

    private volatile DeviceSignalHelper deviceSignalHelper;

    private volatile StopWatch stopWatch;

    private volatile ContextHelper contextHelper;

    private volatile EnterPinHelper enterPinHelper;

    private volatile EnterOfflinePinHelper enterOfflinePinHelper;

    /**
     * Handed only to the ContextHelper, whose supplier the signal helper in turn uses.
     */
    private final Supplier<Context> contextProvider;

    public NativeApiProvider(Supplier<Context> contextProviders) {
        this.contextProvider = contextProviders;
    }

    @Override
    public DeviceProxy getDeviceProxy() {
        return RefactorUtils.getAsSingleton(() -> deviceProxy, () -> deviceProxy = new DeviceApiProxy());
    }

    @Override
    public PinpadDisplayHelper getPinpadDisplayHelper() {
        return RefactorUtils.getAsSingleton(() -> pinpadDisplayHelper, () -> pinpadDisplayHelper = new PinpadDisplayHelper(getReaderDisplayHelper()));
    }

    @Override
    public PinpadInformationHelper getPinpadInformationHelper() {
        // The field is assigned before init() runs, so the new helper is already stored while
        // init() executes.
        return RefactorUtils.getAsSingleton(() -> pinpadInformationHelper, () -> {
            pinpadInformationHelper = new PinpadInformationHelper(getDeviceProxy());
            pinpadInformationHelper.init();
        });
    }

    @Override
    public ReaderDisplayHelper getReaderDisplayHelper() {
        // On a first call this may build the device proxy and create and initialize the pinpad
        // information helper before the reader display helper exists.
        return RefactorUtils.getAsSingleton(() -> readerDisplayHelper, () -> readerDisplayHelper = new ReaderDisplayHelper(
                getDeviceProxy(),
                getPinpadInformationHelper()
        ));
    }

    @Override
    public DeviceSignalHelper getDeviceSignalHelper() {
        // The Context reaches the signal helper through the ContextHelper's supplier, not through
        // contextProvider directly.
        return RefactorUtils.getAsSingleton(() -> deviceSignalHelper, () -> deviceSignalHelper = new DeviceSignalHelper(getContextProvider().getContextSupplier(), getReaderDisplayHelper()));
    }

    @Override
    public ContextHelper getContextProvider() {
        return RefactorUtils.getAsSingleton(() -> contextHelper, () -> contextHelper = new ContextHelper(contextProvider));
    }

    @Override
    public StopWatch getStopWatch() {
        return RefactorUtils.getAsSingleton(() -> stopWatch, () -> stopWatch = new StopWatch());
    }

    @Override
    public EnterPinHelper getEnterPinHelper() {
        // The online and offline PIN helpers are built from the same three objects, so they share
        // one device proxy, reader display helper and driver client.
        return RefactorUtils.getAsSingleton(() -> enterPinHelper, () -> enterPinHelper = new EnterPinHelper(getDeviceProxy(), getReaderDisplayHelper(), getPinpadDriverClient()));
    }

    @Override
    public EnterOfflinePinHelper getEnterOfflinePinHelper() {
        return RefactorUtils.getAsSingleton(() -> enterOfflinePinHelper, () -> enterOfflinePinHelper = new EnterOfflinePinHelper(getDeviceProxy(), getReaderDisplayHelper(), getPinpadDriverClient()));
    }

    @Override
    public PinpadDriverClient getPinpadDriverClient() {
        return RefactorUtils.getAsSingleton(() -> pinpadDriverClient, () -> pinpadDriverClient = new PinpadDriverClient(getDeviceProxy()));
    }

    @Override
    public void clear() {
        // Seven fields are nulled. The device proxy, pinpad display helper and pinpad information
        // helper stay, so helpers rebuilt afterwards are wired to the same device proxy and
        // information helper.
        enterPinHelper = null;
        pinpadDriverClient = null;
        enterOfflinePinHelper = null;
        stopWatch = null;
        contextHelper = null;
        readerDisplayHelper = null;
        deviceSignalHelper = null;
    }
}
