/*
 * Picks the FiscalPrinterModule implementation for the current hardware. On hardware recognised by
 * VirtualDeviceUtils.isDevice(), the built-in printer comes from getNativePrinter, which chooses
 * by model checks. The second overload can pair that built-in printer with an external module
 * inside a HybridPrinterModule. Elsewhere, the first overload chooses between Atol and a default
 * module by a flag, and the second returns the external module alone.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.content.Context;

import ru.fenvavo.mpos.service.commons.utils.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.hybrid.HybridPrinterModule;

public class FiscalPrinterModuleFactoryMethod {

    /**
     * The device check comes first, so isFiscalPrinter matters only off such hardware; for
     * example, isDevice false with isFiscalPrinter false gives FiscalPrinterModuleDefault.
     */
    public static FiscalPrinterModule createFiscalPrinterModule(Context context, boolean isFiscalPrinter, boolean useHybridTypePrinter) {
        if (VirtualDeviceUtils.isDevice()) {
            return getNativePrinter(context, useHybridTypePrinter);
        } else if (!isFiscalPrinter) {
            return new FiscalPrinterModuleDefault();
        } else {
            return new FiscalPrinterModuleAtol(context);
        }
    }

    public static FiscalPrinterModule createFiscalPrinterModule(PrinterType printerType, Context context, boolean useHybridTypePrinter) {
        // Stays null for a null printerType and for any type the switch does not list, NATIVE
        // included.
        FiscalPrinterModule extraPrinter = null;
        if (printerType != null) {
            switch (printerType) {
                case ATOL:
                    extraPrinter = new FiscalPrinterModuleAtol(context);
                    break;
                case SHTRIH_M:
                    extraPrinter = new FiscalPrinterModuleShtrihM(context);
                    break;
                case STUB:
                    extraPrinter = new FiscalPrinterModuleStub();
                    break;
            }
        }
        if (VirtualDeviceUtils.isDevice()) {
            if (PrinterType.NATIVE == printerType) {
                return getNativePrinter(context, useHybridTypePrinter);
            } else {
                // Any non-NATIVE type, null included, gets the built-in printer paired with
                // extraPrinter, which may itself be null.
                return new HybridPrinterModule<>(getNativePrinter(context, useHybridTypePrinter), extraPrinter);
            }
        }
        // Off such hardware, a NATIVE or null type returns null here.
        return extraPrinter;
    }

    /**
     * Returns null when no known model matches. A90, A70 and A80 all get the same Aisino module.
     */
    private static FiscalPrinterModule getNativePrinter(Context context, boolean useHybridTypePrinter) {
        if (VirtualDeviceUtils.isWangPos()) {
            return new FiscalPrinterModuleWangPos(context);
        } else if (VirtualDeviceUtils.isAisinoA90() || VirtualDeviceUtils.isAisinoA70()) {
            return new FiscalPrinterModuleAisino(context, useHybridTypePrinter);
        } else if (VirtualDeviceUtils.isAisinoA80()) {
            return new FiscalPrinterModuleAisino(context, useHybridTypePrinter);
        } else {
            return null;
        }
    }
}
