/*
 * Runs a fixed two-command sequence on a card reader: a master configuration write followed by a
 * reboot command. Each command calls back into this manager, which takes the next command from the
 * queue, or reports success to the internal handler once the queue is empty. An error empties the
 * queue and reports failure instead. The reboot flag is shared with both commands through the
 * RebootHandler interface and is reset at the start of each update.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import java.util.LinkedList;
import java.util.Queue;

import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.hardware.configuration.command.ConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.RebootCommand;
import ru.fenvavo.mpos.service.hardware.configuration.command.WriteConfigurationCommand;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class CardReaderBaseFirmwareManager implements ConfigurationResponseHandler, RebootHandler {
	private volatile boolean isRestart;
	private Queue<ConfigurationCommand> commandQueue;
	private CardReaderConv cardReader;
	private CardReaderConfigurationInternalHandler handler;

	public CardReaderBaseFirmwareManager() {
	}

	public void update(CardReaderConv cardReader, CardReaderConfigurationInternalHandler handler) {
		// Reset before the commands are built, so the flag only reflects writes made during this
		// run.
		isRestart = false;
		commandQueue = prepareConfigurationCommands(this);

		this.cardReader = cardReader;
		this.handler = handler;

		// The queue always holds two commands here, so the choice rests on the loading flag alone;
		// when that flag is off, nothing is sent and success is reported at once.
		if (!commandQueue.isEmpty() && CurrentFirmwareHolder.getInstance().isLoadingConfiguration()) {
			commandQueue.remove().execute(cardReader, this);
		} else {
			handler.onSuccess();
		}
	}

	private Queue<ConfigurationCommand> prepareConfigurationCommands(RebootHandler rebootHandler) {
		Queue<ConfigurationCommand> queue = new LinkedList<>();
		queue.add(new WriteConfigurationCommand(rebootHandler));
		queue.add(new RebootCommand(rebootHandler));
		return queue;
	}

	@Override
	public void onSuccessIteration() {
		if (!commandQueue.isEmpty()) {
			commandQueue.remove().execute(cardReader, this);
		} else {
			handler.onSuccess();
		}
	}

	@Override
	public void onErrorIteration(ErrorHandler errorHandler) {
		// Dropping the remaining commands stops the sequence at the first error.
		commandQueue.clear();
		handler.onError(errorHandler);
	}

	@Override
	public void onExceptionIteration(ErrorHandler errorHandler) {

	}


	@Override
	public boolean isRequiredReboot() {
		return isRestart;
	}

	@Override
	public void setRequiredReboot(boolean status) {
		isRestart = status;
	}
}
