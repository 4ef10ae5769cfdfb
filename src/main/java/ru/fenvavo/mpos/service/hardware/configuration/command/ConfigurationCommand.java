package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * One step of configuring a reader; it reports its outcome to the handler.
 */
public interface ConfigurationCommand {

    void execute(CardReaderConv cardReader, ConfigurationResponseHandler handler);
}
