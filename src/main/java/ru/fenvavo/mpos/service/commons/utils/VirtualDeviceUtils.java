/*
 * Tells whether the app runs on one of four smart-POS device families. For each family it passes a
 * map of case-insensitive regular expressions, keyed by vendor information type, to
 * SmartPosVendorChecker. Each public check builds a new checker and information provider. isDevice
 * tries the families in a fixed order and stops at the first match.
 */
package ru.fenvavo.mpos.service.commons.utils;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.mpos.service.commons.vendor.SmartPosVendorChecker;
import ru.fenvavo.mpos.service.commons.vendor.VendorInformationProvider;
import ru.fenvavo.mpos.service.commons.vendor.VendorInformationType;

/**
 * Утилиты для определения запуска на конкретных смарт-POS устройствах
 */

public class VirtualDeviceUtils {

    private static final Map<VendorInformationType, String> VendorPropertiesAisinoA90 = new HashMap<VendorInformationType, String>(){{
        // (?i) makes matching ignore case, and the .* on both sides allow either brand name
        // anywhere in the value.
        put(VendorInformationType.BRAND, "(?i).*(Vanstone|Aisino).*");
        put(VendorInformationType.MODEL, "(?i).*A90.*");
    }};

    private static final Map<VendorInformationType, String> VendorPropertiesAisinoA80 = new HashMap<VendorInformationType, String>(){{
        put(VendorInformationType.DEVICE, "(?i).*a80.*");
        put(VendorInformationType.MODEL, "(?i).*A80.*");
    }};

    private static final Map<VendorInformationType, String> VendorPropertiesAisinoA70 = new HashMap<VendorInformationType, String>(){{
        // Unlike the other patterns, this one has no surrounding .* wildcards.
        put(VendorInformationType.DEVICE, "(?i)A70");
        put(VendorInformationType.MODEL, "(?i).*A70.*");
    }};

    /**
     *  Устройство определяется как WangPOS, если:
     * BRAND содержит Android
     * MODEL содержит wpos
     */

    private static final Map<VendorInformationType, String> VendorPropertiesWangPos = new HashMap<VendorInformationType, String>(){{
        put(VendorInformationType.BRAND, "(?i).*Android.*");
        put(VendorInformationType.MODEL, "(?i).*wpos.*");
    }};

    public static boolean isWangPos() {
        return checkSmartPosVendor(VendorPropertiesWangPos);
    }

    public static boolean isAisinoA90() {
        return checkSmartPosVendor(VendorPropertiesAisinoA90);
    }

    public static boolean isAisinoA80() {
        return checkSmartPosVendor(VendorPropertiesAisinoA80);
    }

    public static boolean isAisinoA70() {
        return checkSmartPosVendor(VendorPropertiesAisinoA70);
    }

    /**
     * Checks WangPOS first, then A90, A80 and A70, and stops at the first true result.
     */
    public static boolean isDevice() {
        return
                isWangPos() ||
                isAisinoA90() ||
                isAisinoA80() ||
                isAisinoA70();
    }

    private static boolean checkSmartPosVendor(Map<VendorInformationType, String> typeFormatMap) {
        return new SmartPosVendorChecker(new VendorInformationProvider()).check(typeFormatMap);
    }

}
