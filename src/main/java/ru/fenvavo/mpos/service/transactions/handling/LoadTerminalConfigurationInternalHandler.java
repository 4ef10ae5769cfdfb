package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationInternalHandler;

/**
 * Обрботчик, с помощью которого производится оповещение обновления firmware на устройстве
 */
public interface LoadTerminalConfigurationInternalHandler extends CardReaderConfigurationInternalHandler {

    /**
     * Уведомление о старте процесса обновления firmware на устройстве
     */
    void onUpdateFirmwareProcessStarted();

}
