// Stand-in for the Red card reader library (ru.fenvavo.redlib):
// the controller of a reader that is not attached: connecting fails and every request answers an
// error.
package ru.fenvavo.redlib;

import android.content.Context;

import ru.fenvavo.redlib.data.TransactionData;
import ru.fenvavo.redlib.handler.output.RedCallbackReceiver;

public class RedController {

    private static final String NO_READER = "no Red card reader attached";

    private final RedCallbackReceiver receiver;

    public RedController(Context context, RedCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void connect() {
        receiver.onRedReaderConnectionError();
    }

    public void disconnect() {
        receiver.onRedReaderDisconnected();
    }

    public void getDeviceInfo() {
        receiver.onErrorDeviceInformation(NO_READER);
    }

    public void readCard(TransactionData transactionData) {
        receiver.onErrorReadCard(NO_READER);
    }

    public void selectedApplicationIdentifier(String applicationIdentifier) {
    }

    public void setOnlineVerificationResult(String tlv) {
    }
}
