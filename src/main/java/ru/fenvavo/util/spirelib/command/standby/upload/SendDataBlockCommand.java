package ru.fenvavo.util.spirelib.command.standby.upload;

import java.io.IOException;

/**
 * A block after the first one: the content and its CRC, with no prefix.
 */
public class SendDataBlockCommand extends AbstractFileBlockUploadCommand {

    private final byte[] blockContent;

    public SendDataBlockCommand(final byte[] blockContent) {
        this.blockContent = blockContent;
    }

    @Override
    public void execute() throws IOException {
        writeData(blockContent);
    }
}
