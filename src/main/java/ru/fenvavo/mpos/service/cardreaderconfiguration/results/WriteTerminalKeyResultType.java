package ru.fenvavo.mpos.service.cardreaderconfiguration.results;

/**
 * Represents a final possible result of an attempt to write new encryption keys into the card reader.
 * <p>
 * <p>This enum contains general result types that can be obtained from different readers.
 */
public enum WriteTerminalKeyResultType {

    /**
     * Indicates that new encryption keys were successfully written into the card reader.
     */
    SUCCESS,

    /**
     * Indicates that new encryption keys were not successfully written into the card reader
     * because of an error.
     */
    ERROR,

    /**
     * Indicates that new encryption keys were not successfully written into the card reader
     * for some unexpected reason.
     */
    EXCEPTION,

    /**
     * Indicates that writing encryption keys is not supported for the connected reader.
     */
    UNSUPPORTED

}
