/*
 * Strategies for the firmware update steps. Each one drives the reader or the downloader and
 * reports to a narrow callback interface given as its type parameter. On success each one persists
 * the next status through ConfigurationHolder before it notifies the handler, so a handler that
 * calls update() again sees the new state. Firmware status lives in the reader type record and
 * update status in the configuration record, and each record is saved on its own. The reader's
 * error() callbacks in Install and Reboot leave the status unchanged. Unsupported operations and a
 * missing firmware file set the status to UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloadController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.UpdateFirmwareHelper;

/**
 * The type parameter lets each strategy demand only the callback interface it calls, and
 * FirmwareStrategiesCallbackHandler satisfies all of them.
 */
public interface FirmwareStrategy<CallbackHandler> {

    /**
     * Handling respond for firmware status of reader.
     */
    void handle(CallbackHandler handler);

    /**
     * Does no work and only reports onUnknownError. The manager uses it when no step applies.
     */
    class Unknown implements FirmwareStrategy<FirmwareUnknownStrategyCallbackHandler> {

        @Override
        public void handle(FirmwareUnknownStrategyCallbackHandler handler) {
            handler.onUnknownError();
        }
    }

    class Reboot implements FirmwareStrategy<FirmwareRebootStrategyCallbackHandler> {

        private final CardReaderConv cardReader;

        public Reboot(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        @Override
        public void handle(FirmwareRebootStrategyCallbackHandler handler) {
            // On success the update is marked finished, and that status is saved before
            // onRebootSuccess is called.
            cardReader.rebootTerminal(
                    new StatusTransactionHandlerConv() {
                        @Override
                        public void success() {
                            ConfigurationHolder
                                    .getInstance()
                                    .getConfigurationDB()
                                    .setUpdateStatus(UpdateFirmwareStatus.UP_TO_DATE);
                            ConfigurationHolder
                                    .getInstance()
                                    .saveConfigurationDB();
                            handler.onRebootSuccess();
                        }

                        // The status stays as it was. With REBOOT_REQUIRED still stored, the
                        // manager's next update() tries the reboot again.
                        @Override
                        public void error(AllReaderErrorConv allReaderError) {
                            handler.onRebootError();
                        }

                        @Override
                        public void unsupportedMethod() {
                            // A reader without reboot support gets UNKNOWN, which sends later
                            // update() calls to onUnknownError instead of retrying.
                            ConfigurationHolder
                                    .getInstance()
                                    .getConfigurationDB()
                                    .setUpdateStatus(UpdateFirmwareStatus.UNKNOWN);
                            ConfigurationHolder
                                    .getInstance()
                                    .saveConfigurationDB();
                            handler.onRebootError();
                        }
                    });
        }
    }

    class Install implements FirmwareStrategy<FirmwareInstallStrategyCallbackHandler> {

        private final CardReaderConv cardReader;

        public Install(CardReaderConv cardReader) {
            this.cardReader = cardReader;
        }

        @Override
        public void handle(FirmwareInstallStrategyCallbackHandler handler) {
            // The firmware image is looked up by reader type, the same key the Download strategy
            // stores it under.
            String readerType = ConfigurationHolder.getInstance().getReaderTypeDb().getReaderType();
            byte[] firmwareFile = ConfigurationHolder
                    .getInstance()
                    .getFirmwareFileFromDb(readerType);
            if (firmwareFile != null) {
                cardReader.installFirmWare(firmwareFile,

                        new StatusTransactionHandlerConv() {
                            @Override
                            public void success() {
                                // After an install the reader still needs a reboot, so the next
                                // update() runs the Reboot strategy.
                                ConfigurationHolder
                                        .getInstance()
                                        .getConfigurationDB()
                                        .setUpdateStatus(UpdateFirmwareStatus.REBOOT_REQUIRED);
                                ConfigurationHolder
                                        .getInstance()
                                        .saveConfigurationDB();
                                handler.onInstallSuccess();
                            }

                            @Override
                            public void error(AllReaderErrorConv allReaderError) {
                                // The status stays UPDATE_REQUIRED, so the next update() attempts
                                // the install again.
                                handler.onInstallError();
                            }

                            @Override
                            public void unsupportedMethod() {
                                ConfigurationHolder
                                        .getInstance()
                                        .getConfigurationDB()
                                        .setUpdateStatus(UpdateFirmwareStatus.UNKNOWN);
                                ConfigurationHolder
                                        .getInstance()
                                        .saveConfigurationDB();
                                handler.onInstallError();
                            }
                        }

                );
            } else {
                // A missing image cannot be installed by retrying, so the update status drops to
                // UNKNOWN before the error is reported.
                ConfigurationHolder
                        .getInstance()
                        .getConfigurationDB()
                        .setUpdateStatus(UpdateFirmwareStatus.UNKNOWN);
                ConfigurationHolder.getInstance().saveConfigurationDB();
                handler.onInstallError();
            }
        }
    }


    class Download implements FirmwareStrategy<FirmwareDownloadStrategyCallbackHandler> {

        private final UpdateFirmwareHelper updateFirmwareHelper;
        private final DownloadController downloadController;

        public Download(DownloadController downloadController,
                        UpdateFirmwareHelper updateFirmwareHelper) {
            this.downloadController = downloadController;
            this.updateFirmwareHelper = updateFirmwareHelper;
        }

        @Override
        public void handle(FirmwareDownloadStrategyCallbackHandler handler) {
            // The inner callback persists state first and then forwards to the caller's handler.
            downloadController.start(new FirmwareDownloadStrategyCallbackHandler() {
                @Override
                public void onDownloadSuccess() {
                    String readerType = ConfigurationHolder.getInstance().getReaderTypeDb().getReaderType();
                    // Stores the content returned by updateFirmwareHelper under the current reader
                    // type, then marks the firmware DOWNLOADED. Both writes happen before
                    // onDownloadSuccess.
                    ConfigurationHolder
                            .getInstance()
                            .saveFirmwareFileToDb(
                                    readerType,
                                    updateFirmwareHelper.loadFirmwareContent());
                    ConfigurationHolder
                            .getInstance()
                            .getReaderTypeDb()
                            .setFirmwareStatus(FirmwareStatus.DOWNLOADED);
                    ConfigurationHolder.getInstance().saveReaderTypeDb();
                    handler.onDownloadSuccess();
                }

                @Override
                public void onDownloadError() {
                    // A failed download sets the firmware status to UNKNOWN, so the manager's next
                    // update() reports onUnknownError instead of downloading again.
                    ConfigurationHolder
                            .getInstance()
                            .getReaderTypeDb()
                            .setFirmwareStatus(FirmwareStatus.UNKNOWN);
                    ConfigurationHolder.getInstance().saveReaderTypeDb();
                    handler.onDownloadError();
                }
            });
        }
    }
}
