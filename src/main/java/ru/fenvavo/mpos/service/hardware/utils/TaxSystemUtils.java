package ru.fenvavo.mpos.service.hardware.utils;

import ru.fenvavo.mpos.service.hardware.printer.umka.enums.UmkaTaxSystem;

/**
 * Taxation system helpers for the cash register's bitmask of registered systems.
 */
public final class TaxSystemUtils {

    private TaxSystemUtils() {
    }

    /**
     * The first registered system in declaration order: with mask 0b0110, SIMPLIFIED_INCOME. A null
     * or empty mask gives null.
     */
    public static UmkaTaxSystem getAnyUmkaTaxSystem(Integer taxes) {
        if (taxes == null) {
            return null;
        }
        for (UmkaTaxSystem taxSystem : UmkaTaxSystem.values()) {
            if ((taxes & taxSystem.getCode()) != 0) {
                return taxSystem;
            }
        }
        return null;
    }
}
