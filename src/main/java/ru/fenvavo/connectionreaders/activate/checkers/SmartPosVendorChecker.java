/*
 * Decides whether the running device matches expected vendor values. Each entry of the given map
 * is a regex that must fully match the value the supplier returns for the same key. The supplier
 * is queried once per check. A null map, a null supplied map, or any missing pattern or value
 * makes the check fail.
 */
package ru.fenvavo.connectionreaders.activate.checkers;

import java.util.Map;
import java.util.regex.Pattern;

import java9.util.function.Supplier;

import ru.fenvavo.cardreaderlib.enums.VendorInformationType;

public class SmartPosVendorChecker implements Checker<Map<VendorInformationType, String>> {
    private final Supplier<Map<VendorInformationType, String>> vendorInformationProvider;

    public SmartPosVendorChecker(Supplier<Map<VendorInformationType, String>> vendorInformationProvider) {
        this.vendorInformationProvider = vendorInformationProvider;
    }

    @Override
    public boolean check(Map<VendorInformationType, String> map) {
        Map<VendorInformationType, String> provided = vendorInformationProvider.get();
        if (map == null || provided == null) {
            return false;
        }
        // An empty expectation map passes, since the loop never runs and no value is compared.
        for (VendorInformationType key : map.keySet()) {
            if (!checkPatternMatch(map.get(key), provided.get(key))) {
                return false;
            }
        }
        return true;
    }

    private boolean checkPatternMatch(String pattern, String value) {
        if (pattern == null || value == null) {
            return false;
        }
        // matches() needs the whole value to match, so pattern "A9.*" accepts "A90" but "A9"
        // rejects it; the pattern is recompiled on every call.
        return Pattern.compile(pattern).matcher(value).matches();
    }
}
