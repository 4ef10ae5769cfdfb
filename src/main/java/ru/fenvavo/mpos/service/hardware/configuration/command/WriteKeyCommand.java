/*
 * Writes one key to the card reader and maps the reader's four outcomes onto the response handler.
 * A success saves the key data through the saver and then continues; an exception reports
 * MKSK_KEY_FAILURE; an error is converted and reported; an unsupported method counts as success.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.TerminalKeysDataSaver;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

public class WriteKeyCommand implements ConfigurationCommand {
	private final KeyData keyData;
	private final TerminalKeysDataSaver terminalKeysDataSaver;

	public WriteKeyCommand(TerminalKeysDataSaver terminalKeysDataSaver, KeyData keyData) {
		Logger.d("WriteKeyCommand");
		this.keyData = keyData;
		this.terminalKeysDataSaver = terminalKeysDataSaver;
	}

	@Override
	public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
		cardReader.writeKey(keyData, new ConfigurationStatusTransactionHandlerConv() {
			@Override
			public void success() {
				// The saver is called only after the reader accepts the key, so a failed write is
				// not recorded as written.
				terminalKeysDataSaver.save();
				handler.onSuccessIteration();
			}

			@Override
			public void exception(String message) {
				// The message is discarded; the handler receives only the fixed error.
				handler.onExceptionIteration(AllError.MKSK_KEY_FAILURE);
			}

			@Override
			public void onError(AllReaderErrorConv error) {
				handler.onErrorIteration(AllError.convertByErrorHandler(error));
			}

			@Override
			public void unsupportedMethod() {
				// Continues without saving, so the key is not recorded as written.
				handler.onSuccessIteration();
			}

		});
	}
}
