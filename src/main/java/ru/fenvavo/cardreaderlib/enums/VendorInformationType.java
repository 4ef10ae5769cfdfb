package ru.fenvavo.cardreaderlib.enums;

/**
 * Keys for device information fields. DEVICE covers any information that does not fit the other
 * four.
 */
public enum VendorInformationType {
    /**
     * Бренд устройства.
     */
    BRAND,
    /**
     * Модель устройства.
     */
    MODEL,
    /**
     * Модификация устройства.
     */
    PRODUCT,
    /**
     * Производитель устройства.
     */
    MANUFACTURER,
    /**
     * Иное поле, содержащее в себе информацию об устройстве.
     */
    DEVICE
}
