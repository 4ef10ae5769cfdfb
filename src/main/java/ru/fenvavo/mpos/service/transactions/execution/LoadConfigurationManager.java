/*
 * Brings a card reader to a configured state. It first runs a base firmware update, then either
 * starts a full firmware update or loads the terminal configuration directly. The base step
 * receives updateOrLoadConfiguration as its continuation and handler::onError as its failure path.
 * The firmware update is driven by callbacks on the inner handler: each download or install
 * success starts the update manager again, and a reboot success loads the configuration. Any
 * firmware error force-disconnects the reader and reports the converted error to the shared
 * handler.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderBaseFirmwareManager;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationManager;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderUpdateFirmwareManager;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareError;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareStrategiesCallbackHandler;
import ru.fenvavo.mpos.service.transactions.handling.LoadTerminalConfigurationInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.LoadingBaseFirmwareHandler;

public class LoadConfigurationManager {

    /**
     * The same reader, configuration data and handler are shared by the base update, the firmware
     * update and the configuration load, so every outcome reaches one handler.
     */
    private final CardReaderConv cardReader;
    private final ConfigurationData configurationData;
    private final LoadTerminalConfigurationInternalHandler handler;

    public LoadConfigurationManager(final CardReaderConv cardReader,
                                    final ConfigurationData configurationData,
                                    final LoadTerminalConfigurationInternalHandler handler) {
        this.cardReader = cardReader;
        this.configurationData = configurationData;
        this.handler = handler;
    }

    /**
     * Entry point; nothing further happens until the base firmware manager invokes one of the two
     * callbacks passed here.
     */
    public void updateBaseFirmwareThenLoadConfiguration() {
        new CardReaderBaseFirmwareManager().update(cardReader, new LoadingBaseFirmwareHandler(cardReader,
                this::updateOrLoadConfiguration, handler::onError));
    }

    private void updateOrLoadConfiguration() {
        // Both conditions must hold: the firmware must differ from the stored one and be critical,
        // and the firmware holder must report that configuration is loading; otherwise the reader
        // is configured as it is.
        if (isUpdateNeeded() && CurrentFirmwareHolder.getInstance().isLoadingConfiguration()) {
            // The required status is saved to the configuration database before any update step
            // runs, so the stored configuration records the pending update first.
            ConfigurationHolder.getInstance().getConfigurationDB()
                    .setUpdateStatus(UpdateFirmwareStatus.UPDATE_REQUIRED);
            ConfigurationHolder.getInstance().saveConfigurationDB();
            startUpdate();
        } else {
            loadConfiguration();
        }
    }

    private void loadConfiguration() {
        // The caching flag is read from the custom configuration on each call, so a change there
        // takes effect at the next load.
        boolean forbidCachingTerminalKeys =
                CustomConfigurationHolder.getInstance().isForbidCachingTerminalKeys();
        new CardReaderConfigurationManager(forbidCachingTerminalKeys)
                .configure(cardReader, configurationData, handler);
    }

    private void startUpdate() {
        // A new update manager is created on every call, and the handler is told the update
        // started each time, including re-entries after download and install success.
        CardReaderUpdateFirmwareManager updateManager =
                new CardReaderUpdateFirmwareManager(cardReader, new FirmwareStrategiesCallbackHandlerImpl());
        handler.onUpdateFirmwareProcessStarted();
        updateManager.update();
    }


    private void runFirmwareErrorStrategy(final FirmwareError firmwareError) {

        // The reader is disconnected without its usual callbacks, and the error is reported only
        // once the disconnect finishes; a timeout reports it the same way, so the handler gets the
        // error in both cases.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackConv() {
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onError(FirmwareError.convertToErrorHandler(firmwareError));
            }

            @Override
            public void onTimeout() {
                onCardReaderForceDisconnected();
            }
        });
    }

    /**
     * An update is needed only when the versions differ and the reader type marks its firmware as
     * critical.
     */
    private boolean isUpdateNeeded() {
        return isDifferentFirmwareAvailable() && ConfigurationHolder.getInstance().getReaderTypeDb().getIsFirmwareCritical();
    }

    private boolean isDifferentFirmwareAvailable() {
        return StringUtils.isStringPresentAndDistinct(
                ConfigurationHolder.getInstance().getConfigurationDB().getFirmwareVersion(),
                ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareVersion());
    }

    private class FirmwareStrategiesCallbackHandlerImpl implements FirmwareStrategiesCallbackHandler {

        @Override
        public void onDownloadSuccess() {
            startUpdate();
        }

        @Override
        public void onDownloadError() {
            runFirmwareErrorStrategy(FirmwareError.DOWNLOAD_ERROR);
        }

        @Override
        public void onInstallSuccess() {
            startUpdate();
        }

        @Override
        public void onInstallError() {
            runFirmwareErrorStrategy(FirmwareError.INSTALL_ERROR);
        }

        @Override
        public void onRebootSuccess() {
            loadConfiguration();
        }

        @Override
        public void onRebootError() {
            runFirmwareErrorStrategy(FirmwareError.REBOOT_ERROR);
        }

        @Override
        public void onUnknownError() {
            runFirmwareErrorStrategy(FirmwareError.UNKNOWN_ERROR);
        }
    }
}
