/*
 * Uploads configuration files to the card reader as a queue of typed steps, one step at a time.
 * Non-default types are generated from ConfigurationData through the reader, and default types are
 * loaded from raw resources by file name. Each step's content hash is checked against the hash
 * stored in ConfigurationHolder for that type, and unchanged content is skipped. A successful
 * upload stores the new hash, marks a reboot as required and applies the step's timeout before
 * moving on. When the steps run out, the caller's handler gets a single success callback.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import java.util.LinkedList;
import java.util.Queue;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.utils.HashUtils;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.RebootHandler;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ConfigurationDataFileCreator;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationCommandData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.firmware.RawContentLoader;
import ru.fenvavo.mpos.service.hardware.firmware.TimeoutBetweenConfigurationTimer;

public class WriteConfigurationCommand implements ConfigurationCommand {

	/**
	 * Steps are polled as they run, so an instance works through its list only once.
	 */
	private Queue<ConfigurationCommandData> queueSteps;
	private RebootHandler rebootHandler;
	private ConfigurationResponseHandler handler;
	private RawContentLoader rawContentLoader;
	private ConfigurationData configurationData;
	private CardReaderConv cardReader;

	public WriteConfigurationCommand(ConfigurationData configurationData, RebootHandler rebootHandler) {
		this.configurationData = configurationData;
		this.rebootHandler = rebootHandler;
		queueSteps = new LinkedList<>();
		// Six steps in fixed order, each with a timeout of 0.
		queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.CAKEYS_CONFIG, 0));
		queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.CONTACTLESS_CONFIG, 0));
		queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.ICCAPP_CONFIG, 0));
		queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.CURRENCY_CONFIG, 0));
		queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.SECURITYMODE_CONFIG, 0));
		queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.TERMINAL_CONFIG, 0));

		rawContentLoader = new RawContentLoader(ConfigurationHolder.getInstance().getContext());
	}

	/**
	 * Uploads only the master configuration, with a timeout of 2; configurationData stays null for
	 * this instance.
	 */
	public WriteConfigurationCommand(RebootHandler rebootHandler) {
		this.rebootHandler = rebootHandler;
		queueSteps = new LinkedList<>();
		queueSteps.add(new ConfigurationCommandData(TypeUploadFirmwareConv.MASTER_CONFIG, 2));
		rawContentLoader = new RawContentLoader(ConfigurationHolder.getInstance().getContext());
	}

	@Override
	public void execute(CardReaderConv cardReader, ConfigurationResponseHandler handler) {
		this.cardReader = cardReader;
		this.handler = handler;
		writeToReader(queueSteps.poll());
	}

	private void writeToReader(final ConfigurationCommandData configurationCommandData) {
		final TypeUploadFirmwareConv typeUploadFirmwareConv = configurationCommandData.getTypeUploadFirmware();
		byte[] content;
		if (!typeUploadFirmwareConv.isDefault()) {
			content = cardReader.createConfigurationFile(new ConfigurationDataFileCreator().convert(configurationData),
					typeUploadFirmwareConv);
		} else {
			content = filterForloadedFileFromRawResource(typeUploadFirmwareConv);
		}

		final String newHash = HashUtils.createHash(content);

		String oldHash = "";

		// With no stored configuration data, the old hash stays blank, so a default type counts as
		// not yet loaded.
		if (ConfigurationHolder.getInstance().getConfigurationData() != null) {
			oldHash = ConfigurationHolder.getInstance().getConfigurationData().getConfig(typeUploadFirmwareConv);
		}

		// Null content is skipped. A default-type step with any stored hash is skipped, and so is
		// a generated step whose new hash equals the stored one; only changed or never-loaded
		// content is uploaded.
		if (content == null || isLoadedFileFromRawResource(typeUploadFirmwareConv, oldHash) ||
				isLoadedFileFromServer(typeUploadFirmwareConv, newHash, oldHash)) {
			writeOrEnd();
			return;
		}

		writeLogFile(typeUploadFirmwareConv, content);
		cardReader.updateConfigurationFirmware(content, typeUploadFirmwareConv, new StatusTransactionHandlerConv() {
			@Override
			public void success() {
				// The hash is stored only after the reader confirms the write, so a failed upload
				// keeps the old hash and is not skipped next time.
				ConfigurationHolder.getInstance().setConfigurationData(newHash, typeUploadFirmwareConv);
				rebootHandler.setRequiredReboot(true);
				// Applies this step's timeout before the next step starts.
				TimeoutBetweenConfigurationTimer.checkTimeout(configurationCommandData.getTimeout());

				writeOrEnd();
			}

			@Override
			public void error(AllReaderErrorConv error) {
				// The remaining steps are left unsent; the manager's error handling ends the run.
				handler.onErrorIteration(AllError.convertByErrorHandler(error));
			}

			@Override
			public void unsupportedMethod() {
				// Ends this command at once as a success and leaves any remaining steps unsent.
				handler.onSuccessIteration();
			}
		});
	}

	private void writeLogFile(TypeUploadFirmwareConv typeUploadFirmwareConv, byte[] content) {
		// Logs the whole file as text at verbose level; the supplier delays building the string.
		if (content != null)
			Logger.v(() -> "!!!" + typeUploadFirmwareConv + ":> " + new String(content));
	}

	private void writeOrEnd() {
		// Skipped steps call straight into the next step on the same stack, adding at most one
		// level per queued step.
		if (!queueSteps.isEmpty()) {
			writeToReader(queueSteps.poll());
		} else {
			handler.onSuccessIteration();
		}
	}

	private boolean isLoadedFileFromRawResource(TypeUploadFirmwareConv type, String oldHash) {
		// A default-type file counts as loaded once any non-blank hash is stored for it; its
		// content is not compared.
		return type != null && type.isDefault() && oldHash != null && !"".equals(oldHash);
	}

	private boolean isLoadedFileFromServer(TypeUploadFirmwareConv type, String hash, String oldHash) {
		// A generated file is skipped when no hash could be made or when its hash matches the
		// stored one.
		return type != null && !type.isDefault() && (hash == null || hash.equals(oldHash));
	}

	private byte[] filterForloadedFileFromRawResource(TypeUploadFirmwareConv type) {
		// Returns null for non-default types, and writeToReader only calls this for default types.
		return type == null || !type.isDefault() ? null :
				rawContentLoader.loadContent(type.getFileName());
	}
}
