/*
 * Writes the whole public key list to the card reader in one call and passes the outcome to the
 * response handler. The public key data is saved only when the reader reports success.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.database.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;

public class WritePublicKeysCommand implements ConfigurationCommand {
	private final PublicKeysData publicKeysData;

	public WritePublicKeysCommand(PublicKeysData publicKeysData) {
		this.publicKeysData = publicKeysData;
	}

	@Override
	public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
		cardReader.writePublicKeys(publicKeysData.getPublicKeyList(), new ConfigurationStatusTransactionHandlerConv() {
			@Override
			public void success() {
				// Saved only here; the other outcomes never call it.
				PublicKeyHolder.getInstance().savePublicKeyDB();
				handler.onSuccessIteration();
			}

			@Override
			public void exception(String message) {
				// The message is dropped and a fixed public-key loading error is reported instead,
				// which the configuration manager treats as non-fatal.
				handler.onExceptionIteration(AllError.PUBLIC_KEY_LOADING);
			}

			@Override
			public void onError(AllReaderErrorConv error) {
				handler.onErrorIteration(AllError.convertByErrorHandler(error));
			}

			@Override
			public void unsupportedMethod() {
				// Treated as success without saving, so the keys are not recorded.
				handler.onSuccessIteration();
			}
		});
	}
}
