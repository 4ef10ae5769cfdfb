package ru.fenvavo.util.spirelib.firmware.contactless;

/**
 * Section names of the contactless configuration file. A block is named CTL_ plus its kind and
 * number, e.g. CTL_DynamicLimit1; an application section is CTL_ plus its AID and refers to its
 * blocks by kind and number, e.g. DynamicLimit=1.
 */
public enum ContactlessVarible {
    CTL_("CTL_"),
    CTL_DYNAMIC_LIMIT("DynamicLimit"),
    CTL_AMOUNT_LIMIT("AmountLimit"),
    CTL_KERNEL_CONFIGURATION("KernelConfiguration");

    private final String header;

    ContactlessVarible(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }
}
