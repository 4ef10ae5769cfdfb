/*
 * Updates the card reader's firmware as a chain of callbacks: an optional download, then install,
 * then reboot, with each step starting the next only on success. startTransaction skips the
 * download when the stored status is already DOWNLOADED or when no firmware URL is configured. A
 * successful download stores the file and the DOWNLOADED status in the configuration before
 * installing. Install runs only when the configured and reader-type firmware versions pass the
 * presence-and-difference check; otherwise the handler is told no update is needed. Each failure
 * ends the chain with its own FirmwareError.
 */
package ru.fenvavo.mpos.service.transactions.execution.strategy.card;

import android.text.TextUtils;

import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareDownloadStrategyCallbackHandler;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareError;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareInstallStrategyCallbackHandler;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareRebootStrategyCallbackHandler;
import ru.fenvavo.mpos.service.hardware.firmware.FirmwareStrategy;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.DownloadController;
import ru.fenvavo.mpos.service.hardware.firmware.downloader.FirmwareDownloadController;
import ru.fenvavo.mpos.service.hardware.firmware.preference.UpdateFirmwareHelper;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;
import ru.fenvavo.mpos.service.transactions.data.RegisterTransactionOutputData;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.UpdateFirmwareInternalHandler;

public class UpdateFirmwareTransactionExecutionStrategy
        extends AbstractTransactionExecutionStrategy<UpdateFirmwareInternalHandler, BaseSessionResponse, InternalHandler<RegisterTransactionOutputData<BaseSessionResponse>>> {

    private final CardReaderConv cardReader;

    /**
     * Firmware URL read once at construction from the reader-type record; later configuration
     * changes do not reach this instance.
     */
    private String url;

    private UpdateFirmwareHelper updateFirmwareHelper;

    /**
     * Bound at construction to the URL and the helper's download file name, using the context held
     * by CurrentFirmwareHolder.
     */
    private DownloadController downloadController;

    public UpdateFirmwareTransactionExecutionStrategy(CardReaderConv cardReader) {
        super(null, null, null, null);
        this.cardReader = cardReader;

        this.url = ConfigurationHolder.getInstance()
                .getReaderTypeDb().getFirmwareUrl();

        this.updateFirmwareHelper = new UpdateFirmwareHelper();

        downloadController = new FirmwareDownloadController(CurrentFirmwareHolder.getInstance().getContext(),
                updateFirmwareHelper.getDownloadingFileName(), this.url);


    }

    @Override
    public void startTransaction(final UpdateFirmwareInternalHandler handler) {

        // A firmware file that was already downloaded is installed without downloading it again.
        if (ConfigurationHolder.getInstance()
                .getReaderTypeDb().getFirmwareStatus() == FirmwareStatus.DOWNLOADED) {
            startUpload(handler);
        } else {
            // With no URL there is nothing to download, so the flow goes straight to the version
            // check and install.
            if (!TextUtils.isEmpty(url)) {
                downloadFirmware(handler);
            } else {
                startUpload(handler);
            }
        }
    }

    @Override
    public void completeTransaction() {

    }

    private void downloadFirmware(final UpdateFirmwareInternalHandler handler) {
        FirmwareStrategy.Download downloadFirmware = new FirmwareStrategy.Download(downloadController, updateFirmwareHelper);

        downloadFirmware.handle(new FirmwareDownloadStrategyCallbackHandler() {
            @Override
            public void onDownloadSuccess() {
                // The file content is stored under the current reader type before DOWNLOADED is
                // set. A later run that trusts the status and skips the download then finds the
                // file already saved.
                final String readerType = ConfigurationHolder.getInstance()
                        .getReaderTypeDb().getReaderType();

                ConfigurationHolder.getInstance()
                        .saveFirmwareFileToDb(readerType, updateFirmwareHelper.loadFirmwareContent());

                ConfigurationHolder.getInstance()
                        .getReaderTypeDb().setFirmwareStatus(FirmwareStatus.DOWNLOADED);

                // Persists the status change made on the in-memory record above.
                ConfigurationHolder.getInstance().saveReaderTypeDb();
                startUpload(handler);
            }

            @Override
            public void onDownloadError() {
                handler.onFirmwareError(FirmwareError.DOWNLOAD_ERROR);
            }
        });
    }

    private void startUpload(final UpdateFirmwareInternalHandler handler) {
        // When the version check fails, noNeedUpdate ends the chain with neither install nor
        // reboot.
        if (isDifferentFirmwareAvailable()) {
            FirmwareStrategy.Install installFirmware = new FirmwareStrategy.Install(cardReader);
            installFirmware.handle(new FirmwareInstallStrategyCallbackHandler() {
                @Override
                public void onInstallSuccess() {
                    // The terminal reboots only after a successful install, and the handler learns
                    // of success only after the reboot.
                    rebootTerminal(handler);
                }

                @Override
                public void onInstallError() {
                    handler.onFirmwareError(FirmwareError.INSTALL_ERROR);
                }
            });
        } else {
            handler.noNeedUpdate();
        }
    }

    private void rebootTerminal(final UpdateFirmwareInternalHandler handler) {
        FirmwareStrategy.Reboot rebootTerminal = new FirmwareStrategy.Reboot(cardReader);
        rebootTerminal.handle(new FirmwareRebootStrategyCallbackHandler() {
            @Override
            public void onRebootSuccess() {
                handler.onSuccess();
            }

            @Override
            public void onRebootError() {
                handler.onFirmwareError(FirmwareError.REBOOT_ERROR);
            }
        });
    }

    private boolean isDifferentFirmwareAvailable() {
        // Compares the firmware version in the configuration record with the one on the
        // reader-type record using isStringPresentAndDistinct.
        return StringUtils.isStringPresentAndDistinct(ConfigurationHolder.getInstance()
                .getConfigurationDB().getFirmwareVersion(), ConfigurationHolder.getInstance()
                .getReaderTypeDb().getFirmwareVersion());
    }

    /**
     * No online step belongs to a firmware update.
     */
    @Override
    public void sendOnline() {

    }

}
