package ru.fenvavo.mpos.service.hardware.firmware;

public interface FirmwareRebootStrategyCallbackHandler {

    /**
     * If reboot of reader is successful
     */
    void onRebootSuccess();

    /**
     * If rebooting of reader is failed
     */
    void onRebootError();
}
