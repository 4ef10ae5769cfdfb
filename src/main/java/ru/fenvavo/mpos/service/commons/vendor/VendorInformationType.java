/*
 * Keys naming the device identity fields that vendor checks compare.
 */
package ru.fenvavo.mpos.service.commons.vendor;

public enum VendorInformationType {
    BRAND,
    MODEL,
    PRODUCT,
    MANUFACTURER,
    DEVICE
}
