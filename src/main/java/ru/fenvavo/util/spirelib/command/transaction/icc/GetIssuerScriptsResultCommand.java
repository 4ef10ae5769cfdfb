package ru.fenvavo.util.spirelib.command.transaction.icc;

import java.io.IOException;
import java.util.LinkedHashSet;

import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.util.tags.MainTagsToGet;
import ru.fenvavo.util.spirelib.util.tags.SpireEmvTagsToStringConverter;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.EmvTag;

/**
 * Asks for the EMV tags after completion: the issuer script results first, then the main tags.
 * Sent with the complete-transaction type code and sequence number 2; the reader answers with the
 * same type code.
 */
public class GetIssuerScriptsResultCommand extends AbstractCommand {

    private static final int SEQUENCE_NUMBER = 2;

    @Override
    public void execute() throws IOException {
        // A copy, so the shared set of main tags stays as it is.
        LinkedHashSet<EmvTag> tags = new LinkedHashSet<>();
        tags.add(BaseEmvTag.IssuerScriptResultsForProcessor);
        tags.addAll(MainTagsToGet.getTags());
        writeData(SpireMessageType.COMPLETE_TRANSACTION.getCode()
                + SEQUENCE_NUMBER
                + SpireEmvTagsToStringConverter.convert(tags));
    }
}
