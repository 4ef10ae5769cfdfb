package ru.fenvavo.util.spirelib.enums;

/**
 * The passes of the contactless configuration file: the three kinds of blocks, then the three
 * kinds of references from an application to its blocks.
 */
public enum FirmwareKernelConfigurationType {
    DYNAMIC_LIMIT_TYPE,
    AMOUNT_LIMIT_TYPE,
    KERNEL_CONFIGURATION_TYPE,
    DYNAMIC_LIMIT_TYPE_ID,
    AMOUNT_LIMIT_TYPE_ID,
    KERNEL_CONFIGURATION_TYPE_ID
}
