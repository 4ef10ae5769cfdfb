package ru.fenvavo.mpos.service.hardware.configuration;

/**
 * Keeps whether a configuration run changed something that needs the reader restarted.
 */
public interface RebootHandler {

    boolean isRequiredReboot();

    void setRequiredReboot(boolean status);
}
