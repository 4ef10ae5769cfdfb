/*
 * Checks which printer module the factory builds, first with the default build brand and model and
 * then with a brand and model faked through ShadowBuild. Off a recognised device, the boolean flag
 * or the PrinterType decides the module, and NATIVE yields null. On a recognised device, the
 * device's own module is built whatever the setting. An external printer type on such a device is
 * paired with the device module in a HybridPrinterModule.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.hybrid.HybridPrinterModule;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The printer module the factory picks for each device and setting.
 */
@RunWith(RobolectricTestRunner.class)
public class FiscalPrinterModuleFactoryMethodTest {

    /**
     * The factory receives the Robolectric application context; the tests only inspect the class
     * of what comes back.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void offDevicePicksByPrinterSetting() {
        // With no device brand set, the second argument picks the module: false gives the default
        // module and true gives the other one.
        assertSame(FiscalPrinterModuleDefault.class,
                FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, false, false).getClass());
        assertSame(FiscalPrinterModuleAtol.class,
                FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, true, false).getClass());
        assertSame(FiscalPrinterModuleStub.class,
                FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.STUB, context, false).getClass());
        assertSame(FiscalPrinterModuleShtrihM.class,
                FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.SHTRIH_M, context, false).getClass());
        // Off a recognised device NATIVE has no module, so the factory returns null instead of a
        // module.
        assertNull(FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.NATIVE, context, false));
    }

    @Test
    public void aisinoDeviceUsesItsPrinterAndPairsAnExternalOne() {
        // This brand and model together make the factory treat the build as a device, so the next
        // calls pass true and NATIVE and still get the device module.
        ShadowBuild.setBrand("Aisino");
        ShadowBuild.setModel("A90");
        // The printer setting is not consulted on a device.
        assertSame(FiscalPrinterModuleAisino.class,
                FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, true, false).getClass());
        assertSame(FiscalPrinterModuleAisino.class,
                FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.NATIVE, context, false).getClass());

        // A stub setting on the device does not replace the device printer: the result wraps both,
        // with the device module as native and the stub as external.
        FiscalPrinterModule hybrid = FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(PrinterType.STUB, context, false);
        assertTrue(hybrid instanceof HybridPrinterModule);
        assertTrue(((HybridPrinterModule<?, ?>) hybrid).getNativePrinter() instanceof FiscalPrinterModuleAisino);
        assertTrue(((HybridPrinterModule<?, ?>) hybrid).getExternalPrinter() instanceof FiscalPrinterModuleStub);
    }

    @Test
    public void wangPosDeviceUsesItsPrinter() {
        // With this brand and model the factory picks this device's own module even with the flag
        // false.
        ShadowBuild.setBrand("Android");
        ShadowBuild.setModel("WPOS-3");
        assertSame(FiscalPrinterModuleWangPos.class,
                FiscalPrinterModuleFactoryMethod.createFiscalPrinterModule(context, false, false).getClass());
    }
}
