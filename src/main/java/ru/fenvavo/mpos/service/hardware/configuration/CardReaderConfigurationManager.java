/*
 * Builds a queue of configuration commands from ConfigurationData and runs them on the card reader
 * one at a time, with each command calling back into this manager when it finishes. A command is
 * added only when it has something to write: contactless enabling, application ids, public keys
 * whose stored state differs, terminal keys that are new or may not be cached, and the full
 * configuration while configuration loading is on. A reboot command is always added last. A
 * success or a reported exception moves on to the next command, while an error clears the queue
 * and ends the run.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import java9.util.stream.StreamSupport;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.hardware.configuration.command.ConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.EnableContactlessCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.RebootCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteApplicationIdsCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteKeyCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WritePublicKeysCommand;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.TerminalKeysDataSaver;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.TerminalKeysHolder;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

public class CardReaderConfigurationManager implements ConfigurationResponseHandler, RebootHandler {
	private volatile boolean isReboot;
	private Queue<ConfigurationCommand> commandQueue;
	private CardReaderConv cardReader;
	private CardReaderConfigurationInternalHandler handler;
	/**
	 * When true, every terminal key that has a value is written again, even if the stored copy
	 * matches.
	 */
	private final boolean forbidCachingTerminalKeys;

	public CardReaderConfigurationManager(boolean forbidCachingTerminalKeys) {
		this.forbidCachingTerminalKeys = forbidCachingTerminalKeys;
	}

	public void configure(CardReaderConv cardReader, ConfigurationData configurationData,
						  CardReaderConfigurationInternalHandler handler) {

		// Reset per run, so only writes made in this run can mark a reboot as required.
		isReboot = false;
		commandQueue = prepareConfigurationCommands(configurationData);

		this.cardReader = cardReader;
		this.handler = handler;

		// The queue always ends with a reboot command, so this branch always starts the first
		// command.
		if (!commandQueue.isEmpty()) {
			commandQueue.remove().execute(cardReader, this);
		} else {
			handler.onSuccess();
		}
	}

	private Queue<ConfigurationCommand> prepareConfigurationCommands(ConfigurationData configurationData) {
		Logger.d("prepareConfigurationCommands");
		Queue<ConfigurationCommand> queue = new LinkedList<>();

		if (configurationData.isContactlessEnabled()) {
			queue.add(new EnableContactlessCommand());
			Logger.d("EnableContactlessCommand added");
		}

		ApplicationIdsData applicationIdsData = configurationData.getApplicationIdsData();

		// Application ids are written if either the contact list or the contactless list has
		// entries; null data or two empty lists add nothing.
		if (applicationIdsData != null && (!applicationIdsData.getAidList().isEmpty() || !applicationIdsData.getContactlessAidList().isEmpty())) {
			queue.add(new WriteApplicationIdsCommand(applicationIdsData));
			Logger.d("WriteApplicationIdsCommand added");
		}

		List<PublicKeyConv> publicKeyConvList = configurationData.getPublicKeysData().getPublicKeyList();

		if (publicKeyConvList != null && !publicKeyConvList.isEmpty()) {
			// The list's hash code is stored in the holder before the equality check that follows
			// reads it, so these two calls must stay in this order.
			PublicKeyHolder.getInstance().setPublicKeysListHashCode(publicKeyConvList.hashCode());

			if (!PublicKeyHolder.isPublicKeysEquals()) {
				queue.add(new WritePublicKeysCommand(configurationData.getPublicKeysData()));
				Logger.d("WritePublicKeysCommand added");
			}
		}

		// Only entries with a key value are written, in ascending order of the map key's level;
		// for example, levels 3, 1 and 2 are queued as 1, 2, 3.
		StreamSupport.stream(configurationData.getKeyDataMap().entrySet())
				.filter(entry -> entry.getValue() != null && entry.getValue().getKey() != null)
				.sorted((e1, e2) -> Integer.compare(e1.getKey().getLevel(), e2.getKey().getLevel()))
				.forEach(entry -> {
					// The saver is created for each key, but it is only used inside
					// WriteKeyCommand after the reader accepts the write.
					TerminalKeysDataSaver terminalKeysDataSaver = createTerminalDataSaver(entry.getValue(),
							configurationData.getCardReaderType(), configurationData.getSerialNumber());

					// Loads the stored key data for this key type, reader type and serial number
					// before writeKeyIfNew compares against it.
					prepareTerminalKeysHolder(entry.getValue().getKeyType(), configurationData.getCardReaderType(),
							configurationData.getSerialNumber());

					writeKeyIfNew(entry.getValue().getKey(), entry.getValue().getKeyType(), queue,
							terminalKeysDataSaver, entry.getValue());
				});

		if (CurrentFirmwareHolder.getInstance().isLoadingConfiguration()) {
			// Passing this manager lets the command set the shared reboot flag after a successful
			// upload.
			queue.add(new WriteConfigurationCommand(configurationData, this));
		}
		// Added unconditionally and last, so it runs after every write that can set the reboot
		// flag.
		queue.add(new RebootCommand(this));
		return queue;
	}

	private void writeKeyIfNew(String key, KeyType keyType, Queue<ConfigurationCommand> queue,
							   TerminalKeysDataSaver terminalKeysDataSaver, KeyData keyData) {

		// A key is queued when its stored data differs or caching is forbidden; a matching key
		// with caching allowed is skipped.
		if (!TerminalKeysHolder.isEqualsTerminalKeysData(key, keyType) || forbidCachingTerminalKeys) {
			createWriteKeyCommand(queue, terminalKeysDataSaver, keyData);
		}
	}

	private TerminalKeysDataSaver createTerminalDataSaver(KeyData keyData, String cardReaderType,
														  String serialNumber) {
		return new TerminalKeysDataSaver(keyData, cardReaderType, serialNumber);
	}

	private void prepareTerminalKeysHolder(KeyType keyType, String cardReaderType, String serialNumber) {
		TerminalKeysHolder.getInstance().loadTerminalKeysDB(keyType, cardReaderType, serialNumber);
	}

	private void createWriteKeyCommand(Queue<ConfigurationCommand> queue,
									   TerminalKeysDataSaver terminalKeysDataSaver, KeyData keyData) {
		queue.add(new WriteKeyCommand(terminalKeysDataSaver, keyData));
		Logger.d("WriteKeyCommand added");
	}

	@Override
	public void onSuccessIteration() {
		Logger.d("onSuccess iteration");
		if (!commandQueue.isEmpty()) {
			commandQueue.remove().execute(cardReader, this);
		} else {
			handler.onSuccess();
		}
	}

	@Override
	public void onExceptionIteration(ErrorHandler errorHandler) {
		// An exception does not stop the run; only an exception from the last command reaches
		// onSuccessException, while an earlier one is simply followed by the remaining commands.
		Logger.d("onExceptionIteration");
		if (!commandQueue.isEmpty()) {
			commandQueue.remove().execute(cardReader, this);
		} else {
			handler.onSuccessException(errorHandler);
		}
	}

	@Override
	public void onErrorIteration(ErrorHandler errorHandler) {
		Logger.e("onErrorIteration");
		// Clearing the queue stops the remaining commands before the failure is reported.
		commandQueue.clear();
		handler.onError(errorHandler);
	}

	@Override
	public boolean isRequiredReboot() {
		return isReboot;
	}

	@Override
	public void setRequiredReboot(boolean status) {
		isReboot = status;
	}

}
