package ru.fenvavo.util.spirelib.command.transaction.icc;

import java.io.IOException;

import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.util.tags.MainTagsToGet;
import ru.fenvavo.util.spirelib.util.tags.SpireEmvTagsToStringConverter;

/**
 * Asks for the card's EMV tags before going online: the go-online type code, sequence number 2 and
 * the main tags, four characters each. The reader answers with the same type code.
 */
public class GetEmvTagsBeforeGoOnlineCommand extends AbstractCommand {

    private static final int SEQUENCE_NUMBER = 2;

    @Override
    public void execute() throws IOException {
        writeData(SpireMessageType.GO_ONLINE.getCode()
                + SEQUENCE_NUMBER
                + SpireEmvTagsToStringConverter.convert(MainTagsToGet.getTags()));
    }
}
