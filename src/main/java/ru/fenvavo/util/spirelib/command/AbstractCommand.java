/*
 * Base for commands written over a ConnectionThread. Subclasses call writeData with a text
 * payload; it first discards pending incoming bytes, then frames the text as STX, payload bytes,
 * ETX and a check character, logs it and writes it. setConnectionThread must be called before any
 * write, because every write path uses the connection.
 */
package ru.fenvavo.util.spirelib.command;

import java.io.IOException;
import java.util.Arrays;

import ru.fenvavo.util.spirelib.ConnectionThread;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.logging.SpireLogger;
import ru.fenvavo.util.spirelib.util.ByteUtils;
import ru.fenvavo.util.spirelib.util.CheckCharacterCalculator;

public abstract class AbstractCommand implements Command {

    protected ConnectionThread connectionThread;

    public void setConnectionThread(ConnectionThread connectionThread) {
        this.connectionThread = connectionThread;
    }

    /**
     * Logs a fixed message; the throwable itself is neither logged nor rethrown.
     */
    public void onError(Throwable throwable) {
        SpireLogger.logMessage("Error writing data");
    }

    protected void writeData(String data) throws IOException {
        // Pending input is skipped first, so bytes left from earlier exchanges are not read along
        // with the reply to this message.
        skipUnnecessaryData();

        final byte[] fullData = createSpireMessage(data);
        SpireLogger.logMessage("Send - "+data+" ("+Arrays.toString(fullData)+")");
        connectionThread.write(fullData);
    }

    private byte[] createSpireMessage(String data) {
        final byte stx = SpireSpecialSymbolCode.STX.getCode();
        final byte etx = SpireSpecialSymbolCode.ETX.getCode();
        final byte[] startSymbol = new byte[]{stx};
        // getBytes uses the platform default charset.
        final byte[] fullData = data.getBytes();
        // The check character is computed from the payload text only; STX and ETX are not part of
        // it.
        final byte lrc = CheckCharacterCalculator.calculateCheckCharacter(data);
        final byte[] endSymbols = new byte[]{etx, lrc};

        return ByteUtils.concat(startSymbol, fullData, endSymbols);
    }

    protected void writeByte(byte data) throws IOException {
        SpireLogger.logMessage("Send - " + data);
        connectionThread.write(data);
    }

    /**
     * Пропускает лишние байты, ожидающие в соединении.
     * Читаем их и не используем.
     */
    protected void skipUnnecessaryData(){
        try {
            connectionThread.skip();
        } catch (IOException e) {
            // A failed skip is only printed, and the caller goes on to send.
            e.printStackTrace();
        }
    }
}
