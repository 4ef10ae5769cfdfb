/*
 * Builds the service's completion data from the reader library's: the complete action, the TLV
 * data and the process state.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CompletionTransactionDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CompleteActionConv;

/**
 * Reader library's completion data to the service's; the complete action keeps its name.
 */
public class CompletionTransactionDataConverter extends NullableConverter<CompletionTransactionData, CompletionTransactionDataConv> {
    @Override
    protected CompletionTransactionDataConv convertForward(CompletionTransactionData data) {
        // The action is matched by constant name, so valueOf throws IllegalArgumentException if
        // the library has a name the service enum lacks; a null action stays null.
        return new CompletionTransactionDataConv(
                data.getCompleteAction() == null ? null : CompleteActionConv.valueOf(data.getCompleteAction().name()),
                data.getTlv(),
                new CardReaderProcessStateConverter().convert(data.getCardReaderProcessState()));
    }
}
