/*
 * Runs one step of a card reader firmware update per call to update(). It picks a FirmwareStrategy
 * from two persisted statuses: the reader type's firmware status and the configuration's update
 * status. The single handler receives the callbacks of whichever strategy runs. A full update
 * takes repeated calls: a download sets DOWNLOADED, an install moves the update status to
 * REBOOT_REQUIRED, and a reboot moves it to UP_TO_DATE. Nothing in this class or its strategies
 * sets UPDATE_REQUIRED, the status that starts an install.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import android.content.Context;

import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloadController;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.FirmwareDownloadController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.UpdateFirmwareHelper;

public class CardReaderUpdateFirmwareManager {

    private CardReaderConv cardReader;

    private UpdateFirmwareHelper updateFirmwareHelper;

    private DownloadController downloadController;

    private FirmwareStrategiesCallbackHandler handler;

    public CardReaderUpdateFirmwareManager(CardReaderConv cardReader,
                                           FirmwareStrategiesCallbackHandler handler) {
        this.cardReader = cardReader;
        this.handler = handler;
        // The context and the firmware URL are read from singletons once, here, so a URL
        // configured later does not reach this downloadController.
        Context context = CurrentFirmwareHolder.getInstance().getContext();
        updateFirmwareHelper = new UpdateFirmwareHelper();
        String firmwareUrl = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareUrl();
        downloadController = new FirmwareDownloadController(
                context,
                updateFirmwareHelper.getDownloadingFileName(),
                firmwareUrl);
    }

    public void update() {
        // Runs on every update() before any strategy, and the Download strategy uses this same
        // helper instance.
        updateFirmwareHelper.loadHolder();
        FirmwareStatus firmwareStatus = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareStatus();
        // A null status would throw NullPointerException here. Every status other than the two
        // named cases leads to onUnknownError.
        switch (firmwareStatus) {
            case DOWNLOAD_REQUIRED: {
                new FirmwareStrategy.Download(downloadController, updateFirmwareHelper).handle(handler);
                break;
            }
            case DOWNLOADED: {
                updateWithDownloadedFirmware();
                break;
            }
            default: {
                new FirmwareStrategy.Unknown().handle(handler);
            }
        }
    }

    private void updateWithDownloadedFirmware() {
        UpdateFirmwareStatus updateStatus = ConfigurationHolder.getInstance().getConfigurationDB().getUpdateStatus();
        // This is reached only once the firmware is DOWNLOADED. The update status then chooses
        // between install and reboot.
        switch (updateStatus) {
            case UPDATE_REQUIRED: {
                new FirmwareStrategy.Install(cardReader).handle(handler);
                break;
            }
            case REBOOT_REQUIRED: {
                new FirmwareStrategy.Reboot(cardReader).handle(handler);
                break;
            }
            // A reader that is already up to date also ends in onUnknownError, the same as an
            // unknown status.
            case UP_TO_DATE:
            case UNKNOWN:
            default: {
                new FirmwareStrategy.Unknown().handle(handler);
            }
        }
    }
}
