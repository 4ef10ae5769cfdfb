/*
 * Runs a reader loop over a connected device's byte stream: run reads chunks of up to 256 bytes,
 * handles a NAK-led chunk at once, and appends other chunks to a growing text buffer. After each
 * read, the validator decides whether the buffer starts with ACK and whether it holds a complete
 * message. A complete message goes to onReceiveResult, which answers ACK or NAK on the output
 * stream and empties the buffer. The write methods share the output stream with those replies.
 * closeConnection closes both streams and interrupts the thread, while the loop itself stops only
 * on end of stream or an IOException.
 */
package ru.fenvavo.util.spirelib;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.logging.SpireLogger;
import ru.fenvavo.util.spirelib.validation.SpireResponseValidator;

public class ConnectionThread extends Thread {

    private final SpireResponseValidator responseValidator = new SpireResponseValidator();
    private final SpireCallbackDistributor callbackDistributor;
    private final InputStream mmInStream;
    private final OutputStream mmOutStream;

    public ConnectionThread(InputStream inputStream, OutputStream outputStream, SpireCallbackDistributor callbackDistributor) {

        this.callbackDistributor = callbackDistributor;

        this.mmInStream = inputStream;
        this.mmOutStream = outputStream;
    }

    /**
     * Only forwards to the distributor; the thread keeps no ping state of its own.
     */
    void pingRequestWillBeSentToConnectedDevice() {
        callbackDistributor.prepareToSendPingRequest();
    }

    @Override
    public void run() {

        int count;
        // Keep listening to the InputStream while connected
        String message = "";

        while (true) {
            // A fresh buffer is used for each read, so a message longer than one read arrives in
            // pieces and is joined in message.
            byte[] data = new byte[256];
            try {
                // Read from the InputStream
                if (-1 != (count = mmInStream.read(data))) {

                    // Only the first byte of a chunk is tested; when it is NAK, the rest of that
                    // chunk is not appended to message.
                    if (data[0] == SpireSpecialSymbolCode.NAK.getCode()) {

                        SpireLogger.logMessage("Received byte message - [" + (int) data[0] + "]");
                        // The NAK is passed on as a one-character string, not as a byte.
                        callbackDistributor.distribute(String.valueOf(SpireSpecialSymbolCode.NAK.getCharCode()));

                    } else {

                        // The chunk is decoded with the platform default charset, using only the
                        // count bytes actually read.
                        message += new String(data, 0, count);
                        SpireLogger.logSpireResponse(data, count, message);
                    }
                } else {
                    // End of stream: the connection is gone, so the thread ends.
                    return;
                }

                // A leading ACK is reported through the no-argument distribute() and then cut off,
                // so "<ACK>abc" leaves "abc" for the consistency check.
                if (this.responseValidator.checkIfACKIsFirst(message)) {
                    callbackDistributor.distribute();
                    message = message.substring(1);
                }

                // An inconsistent buffer is kept as is, and the next read appends to it.
                if (this.responseValidator.checkConsistency(message)) {
                    // onReceiveResult always returns "", which resets the buffer after each
                    // complete message.
                    message = onReceiveResult(message);
                }

            } catch (IOException e) {
                // A read failure ends the thread silently, the same way as end of stream.
                return;
            }
        }
    }

    /*
     * Метод обработки входящих сообщений
     */
    private String onReceiveResult(String message) {

        // A valid message is acknowledged and then distributed, while an invalid one is only
        // answered with NAK. A failed ACK write is just logged, so the message is still
        // distributed.
        if (this.responseValidator.validate(message)) {

            SpireLogger.logMessage("Correct message - send ACK.");

            try {
                this.write(SpireSpecialSymbolCode.ACK.getCode());
            } catch (IOException e) {
                SpireLogger.logMessage("Error writing data");
            }

            callbackDistributor.distribute(message);

        } else {

            SpireLogger.logMessage("Incorrect message - send NAK.");

            try {
                this.write(SpireSpecialSymbolCode.NAK.getCode());
            } catch (IOException e) {
                SpireLogger.logMessage("Error writing data");
            }
        }

        return ("");
    }

    /*
     * Метод для отправки данных
     */
    public void write(byte[] bytes) {
        // Unlike the single-byte overload, write errors here are logged and not thrown to the
        // caller.
        try {
            mmOutStream.write(bytes);
            mmOutStream.flush();

        } catch (IOException e) {
            SpireLogger.logMessage("Error writing data");
        }
    }

    public void write(byte byt) throws IOException {
        mmOutStream.write(byt);
        mmOutStream.flush();
    }

    public void skip() throws IOException {
        // Discards only the bytes that available() reports at this moment; bytes arriving later
        // stay in the stream.
        SpireLogger.logMessage("Skipped " + mmInStream.skip(mmInStream.available()) + " bytes.");
    }

    /* Closes the streams and shuts down the connection */
    public void closeConnection() {
        // Each close has its own try, so a failure closing output still lets input be closed.
        if (mmOutStream != null) {
            try {
                mmOutStream.close();
            } catch (IOException e) {
            }
        }
        if (mmInStream != null) {
            try {
                mmInStream.close();
            } catch (IOException e) {
            }
        }
        interrupt();
    }
}
