/*
 * Sends binary file blocks. writeData drops pending input, computes a CRC32 over the block
 * content, and writes the prefixes from getPrefixes, then the content, then half of the checksum
 * bytes, in one write. Subclasses override getPrefixes to add headers; by default there are none.
 */
package ru.fenvavo.util.spirelib.command.standby.upload;

import java.io.IOException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import ru.fenvavo.util.spirelib.command.AbstractCommand;
import ru.fenvavo.util.spirelib.logging.SpireLogger;
import ru.fenvavo.util.spirelib.util.ArrayUtils;
import ru.fenvavo.util.spirelib.util.ByteUtils;

public abstract class AbstractFileBlockUploadCommand extends AbstractCommand {

    protected void writeData(byte[] data) throws IOException {
        skipUnnecessaryData();

        Checksum checksum = new CRC32();
        checksum.update(data, 0, data.length);
        byte[] crc = ByteUtils.longToBytes(checksum.getValue());
        // Only the second half of the converted checksum bytes is kept; for an eight-byte array
        // that is indexes 4 to 7.
        byte[] lastHalfCrc = ArrayUtils.copyOfRange(crc, crc.length / 2, crc.length);

        writePrefixesContentAndCRC(getPrefixes(), data, lastHalfCrc);
    }

    private void writePrefixesContentAndCRC(byte[] prefixes, byte[] content, byte[] crc){
        final byte[] fullData = ByteUtils.concat(prefixes, content, crc);
        SpireLogger.logMessage("Send - " + Arrays.toString(fullData) + ")");
        connectionThread.write(fullData);
    }

    protected byte[] getPrefixes() throws IOException {
       return new byte[0];
    }
}
