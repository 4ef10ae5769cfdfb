package ru.fenvavo.aisino_a90lib.helper.contactless.enums;

/**
 * Contactless kernels of the terminal, each with the RIDs of the schemes it serves.
 */
public enum ContactlessApplicationType {
    PAYPASS("A000000004", "A000000005"),
    PAYWAVE("A000000003"),
    QUICKPASS("A000000333"),
    EXPRESSPAY("A000000025"),
    MIR("A000000658");

    private final String[] rids;

    ContactlessApplicationType(String... rids) {
        this.rids = rids;
    }

    public String[] getRids() {
        return rids;
    }
}
