/*
 * Decides whether the current device matches a vendor pattern map of regular expressions keyed by
 * VendorInformationType. Device values come from the constructor's supplier, fetched afresh on
 * every check, and each pattern must fully match the device value under the same key.
 */
package ru.fenvavo.mpos.service.commons.vendor;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import java9.util.function.Supplier;

public class SmartPosVendorChecker implements Checker<Map<VendorInformationType, String>> {

    private final Supplier<Map<VendorInformationType, String>> vendorInformationProvider;

    public SmartPosVendorChecker(Supplier<Map<VendorInformationType, String>> vendorInformationProvider) {
        this.vendorInformationProvider = vendorInformationProvider;
    }

    @Override
    public boolean check(Map<VendorInformationType, String> vendorPattern) {
        final Map<VendorInformationType, String> vendorInformation = vendorInformationProvider.get();
        // A null pattern map or null device map means no match.
        if (vendorPattern == null || vendorInformation == null) {
            return false;
        }
        // One failing key rejects the device; an empty pattern map passes.
        for (Iterator<VendorInformationType> iterator = vendorPattern.keySet().iterator(); iterator.hasNext(); ) {
            VendorInformationType vendorInformationType = iterator.next();
            final String vendorInformationDataValue = vendorPattern.get(vendorInformationType);
            final String vendorInformationDeviceValue = vendorInformation.get(vendorInformationType);
            if (!checkPatternMatch(vendorInformationDataValue, vendorInformationDeviceValue)) {
                return false;
            }
        }
        return true;
    }

    private boolean checkPatternMatch(String pattern, String value) {
        // A key absent from the device map gives a null value, counted as mismatch.
        if (pattern == null || value == null) {
            return false;
        }
        // matches() needs the whole value to fit, so P.* accepts P2 but not XP2.
        return Pattern.compile(pattern).matcher(value).matches();
    }
}
