package ru.fenvavo.mpos.service.transactions.handling;

import ru.fenvavo.mpos.service.hardware.firmware.FirmwareError;

/**
 * Обрботчик, с помощью которого можно получить информацию о текущем статусе операции.
 */
public interface UpdateFirmwareInternalHandler extends TransactionInternalHandler {

    void onSuccess();

    void onFirmwareError(FirmwareError firmwareError);

    /**
     * Kept apart from onSuccess: it reports that no update was performed.
     */
    void noNeedUpdate();
}
