/*
 * Builds an Aisino Configuration from a TerminalConfig. The dictionary goes through
 * DictionaryConverterAisino, while the pin lengths, pinpad flag, pinpad connection timeout and
 * magnetic stripe flag are copied unchanged.
 */
package ru.fenvavo.cardreaderlib.converter;

import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.dictionary.DictionaryConverterAisino;

public class AisinoTerminalConfigConverter extends NullableConverter<TerminalConfig, Configuration> {
	@Override
	protected Configuration convertForward(TerminalConfig terminalConfig) {
		return new Configuration.Builder()
				.dictionary(new DictionaryConverterAisino().convert(terminalConfig.getDictionary()))
				.pinLengthsArray(terminalConfig.getPinLengthsArray())
				.pinpad(terminalConfig.isPinpad())
				.pinpadConnectionTimeout(terminalConfig.getPinpadConnectionTimeout())
				.magneticStripeDisabled(terminalConfig.isMagneticStripeDisabled())
				.build();
	}
}
