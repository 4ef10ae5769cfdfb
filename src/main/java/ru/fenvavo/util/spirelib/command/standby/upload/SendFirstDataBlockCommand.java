/*
 * Sends the first block of a file upload. The block goes through the inherited CRC framing,
 * preceded by an STX byte and the total file length from intToBytes.
 */
package ru.fenvavo.util.spirelib.command.standby.upload;

import java.io.IOException;

import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.util.ByteUtils;

public class SendFirstDataBlockCommand extends AbstractFileBlockUploadCommand {

    private final int allFileContentLength;
    private final byte[] blockContent;

    public SendFirstDataBlockCommand(final int allFileContentLength, final byte[] blockContent) {
        this.allFileContentLength = allFileContentLength;
        this.blockContent = blockContent;
    }

    @Override
    public void execute() throws IOException {
        writeData(blockContent);
    }

    protected byte[] getPrefixes() throws IOException {
        // This is the whole file's length, not this block's; the checksum added later covers only
        // the block content.
        byte[] allFileContentLengthBytes = ByteUtils.intToBytes(allFileContentLength);
        byte[] fileBlockPrefix = new byte[]{SpireSpecialSymbolCode.STX.getCode()};

        return ByteUtils.concat(fileBlockPrefix, allFileContentLengthBytes);
    }
}
