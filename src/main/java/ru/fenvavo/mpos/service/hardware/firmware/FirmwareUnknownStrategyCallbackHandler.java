/*
 * Callback that FirmwareStrategy.Unknown invokes. It carries no detail about the cause.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

public interface FirmwareUnknownStrategyCallbackHandler {

    void onUnknownError();
}
