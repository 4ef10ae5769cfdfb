/*
 * Starts a file upload by sending one framed text message that announces the file name and size.
 * The message text is InitialFileUploadData.toString, so changing that method changes what goes on
 * the wire.
 */
package ru.fenvavo.util.spirelib.command.standby.upload;

import java.io.IOException;

import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.data.enums.SpireBaudRate;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;

public class InitialFileUploadCommand extends AbstractCommand {

    private final InitialFileUploadData data;

    public InitialFileUploadCommand(InitialFileUploadData data) {
        this.data = data;
    }

    @Override
    public void execute() throws IOException {
        writeData(data.toString());
    }

    /**
     * The message type is fixed to LOAD_FILE, the sequence to 1 and the baud type to the 115200
     * entry; only the file name and size vary per instance.
     */
    public static class InitialFileUploadData {
        private final SpireMessageType spireMessageType;
        private final int sequence;
        private final int baudRateType;
        private final String fileName;
        private final long fileSize;

        public InitialFileUploadData(String fileName, long fileSize) {
            this.spireMessageType = SpireMessageType.LOAD_FILE;
            this.sequence = 1;
            this.baudRateType = SpireBaudRate._115200.getBaudType();
            this.fileName = fileName;
            this.fileSize = fileSize;
        }

        @Override
        public String toString() {
            // From the file name on, values are joined as text: the name, FS, the size in decimal,
            // FS, then the baud type. For example, a.bin of 2048 bytes gives a.bin, FS, 2048, FS,
            // then the baud type.
            return spireMessageType.getCode()
                    + sequence
                    + fileName
                    + SpireSpecialSymbolCode.FS.getCharCode()
                    + fileSize
                    + SpireSpecialSymbolCode.FS.getCharCode()
                    + baudRateType;
        }
    }
}
