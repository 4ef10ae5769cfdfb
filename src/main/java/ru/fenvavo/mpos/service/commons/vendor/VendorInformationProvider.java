/*
 * Reads brand, model, product, manufacturer and device strings from android.os.Build into a map
 * keyed by VendorInformationType, the shape SmartPosVendorChecker compares patterns against.
 */
package ru.fenvavo.mpos.service.commons.vendor;

import java.util.HashMap;
import java.util.Map;

import java9.util.function.Supplier;

public class VendorInformationProvider implements Supplier<Map<VendorInformationType, String>> {
    @Override
    public Map<VendorInformationType, String> get() {
        // Each call builds a new map, so every caller gets its own.
        return new HashMap<VendorInformationType, String>() {
            {
                put(VendorInformationType.BRAND, android.os.Build.BRAND);
                put(VendorInformationType.MODEL, android.os.Build.MODEL);
                put(VendorInformationType.PRODUCT, android.os.Build.PRODUCT);
                put(VendorInformationType.MANUFACTURER, android.os.Build.MANUFACTURER);
                put(VendorInformationType.DEVICE, android.os.Build.DEVICE);
            }
        };
    }
}
