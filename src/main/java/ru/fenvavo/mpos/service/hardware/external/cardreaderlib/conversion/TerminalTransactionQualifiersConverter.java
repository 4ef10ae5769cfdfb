/*
 * Builds the reader library's transaction qualifiers from a single value, the terminal transaction
 * qualifier.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TransactionQualifiers;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionQualifiersConv;

/**
 * The reader library takes the terminal transaction qualifiers only.
 */
public class TerminalTransactionQualifiersConverter extends NullableConverter<TransactionQualifiersConv, TransactionQualifiers> {
    @Override
    protected TransactionQualifiers convertForward(TransactionQualifiersConv conv) {
        // Only getTerminalTransactionQualifier is read; the library constructor takes that one
        // value.
        return new TransactionQualifiers(conv.getTerminalTransactionQualifier());
    }
}
