/*
 * A configuration step that writes both application id lists and their shared components to the
 * reader in a single writeAids call, then reports to the chain. Success and unsupported both let
 * the chain continue. A reader error is converted by AllError and passed to onErrorIteration.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

/**
 * Writes the contact and contactless application ids to the reader in one call. A reader that
 * keeps no application ids goes on as done.
 */
public class WriteApplicationIdsCommand implements ConfigurationCommand {

    private final ApplicationIdsData applicationIdsData;

    public WriteApplicationIdsCommand(ApplicationIdsData applicationIdsData) {
        this.applicationIdsData = applicationIdsData;
    }

    @Override
    public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        // The lists come from ApplicationIdsData, which turns null into empty, so the reader
        // always gets lists. The components are passed as given and may be null.
        cardReader.writeAids(applicationIdsData.getAidList(), applicationIdsData.getContactlessAidList(),
                applicationIdsData.getApplicationIdComponents(), new StatusTransactionHandlerConv() {
                    @Override
                    public void success() {
                        handler.onSuccessIteration();
                    }

                    @Override
                    public void error(AllReaderErrorConv error) {
                        // The error is converted to the service's error form before it reaches the
                        // handler.
                        handler.onErrorIteration(AllError.convertByErrorHandler(error));
                    }

                    @Override
                    public void unsupportedMethod() {
                        handler.onSuccessIteration();
                    }
                });
    }
}
