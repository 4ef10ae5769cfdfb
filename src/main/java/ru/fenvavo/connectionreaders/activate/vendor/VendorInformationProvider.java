/*
 * Supplies the running Android device's build identifiers keyed by VendorInformationType, which is
 * the shape SmartPosVendorChecker matches its patterns against.
 */
package ru.fenvavo.connectionreaders.activate.vendor;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import java9.util.function.Supplier;

import ru.fenvavo.cardreaderlib.enums.VendorInformationType;

public class VendorInformationProvider implements Supplier<Map<VendorInformationType, String>> {
    @Override
    public Map<VendorInformationType, String> get() {
        // A fresh map is built on each get() as an anonymous HashMap subclass filled in its
        // initializer block, so callers may modify it without affecting later calls.
        return new HashMap<VendorInformationType, String>() {{
            put(VendorInformationType.BRAND, Build.BRAND);
            put(VendorInformationType.MODEL, Build.MODEL);
            put(VendorInformationType.PRODUCT, Build.PRODUCT);
            put(VendorInformationType.MANUFACTURER, Build.MANUFACTURER);
            put(VendorInformationType.DEVICE, Build.DEVICE);
        }};
    }
}
