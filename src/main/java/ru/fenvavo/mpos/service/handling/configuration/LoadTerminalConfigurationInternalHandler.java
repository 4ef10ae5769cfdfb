/*
 * Handler for LoadTerminalConfigurationResult, plus an argument-free callback signalling that a
 * firmware update process has started.
 */
package ru.fenvavo.mpos.service.handling.configuration;

import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.result.LoadTerminalConfigurationResult;

public interface LoadTerminalConfigurationInternalHandler extends Handler<LoadTerminalConfigurationResult> {
    void onUpdateFirmwareProcessStarted();
}
