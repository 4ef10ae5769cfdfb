// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): the card reader of a WangPos
// terminal. Off such a terminal there is no reader: connecting fails, writes answer ERROR and a
// stop is reported at once.
package m4bank.ru.wangposlib;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import m4bank.ru.wangposlib.dto.ApplicationIdentifierWangPos;
import m4bank.ru.wangposlib.dto.ButtonKeyboardDto;
import m4bank.ru.wangposlib.dto.ErrorData;
import m4bank.ru.wangposlib.dto.InputTransactionData;
import m4bank.ru.wangposlib.dto.PinCodeDto;
import m4bank.ru.wangposlib.dto.PublicKeyWangPos;
import m4bank.ru.wangposlib.enums.OperationStatus;
import m4bank.ru.wangposlib.handlers.StopCallbackHandler;
import m4bank.ru.wangposlib.receiver.external.ExternalWangposCallbackReceiver;

public class WangPosCardController {

    private static final String NO_READER = "no WangPos card reader on this device";

    private ExternalWangposCallbackReceiver receiver;

    public void init(Context context, ExternalWangposCallbackReceiver receiver) {
        this.receiver = receiver;
    }

    public void connect() {
        receiver.onConnectionError(NO_READER);
    }

    public void stop(StopCallbackHandler stopCallbackHandler) {
        if (stopCallbackHandler != null) {
            stopCallbackHandler.onStopped();
        }
    }

    public void getInformation() {
        receiver.onTransactionExecutionError(noReader());
    }

    public void startTransaction(InputTransactionData inputTransactionData) {
        receiver.onTransactionExecutionError(noReader());
    }

    public void proceedTransaction(boolean isRequiredPinCode, PinCodeDto pinCodeDto) {
        receiver.onTransactionExecutionError(noReader());
    }

    public void writeApplicationIdentifiers(List<ApplicationIdentifierWangPos> applicationIdentifiers) {
        receiver.onWriteApplicationIdentifiersResult(OperationStatus.ERROR, NO_READER);
    }

    public void writePublicKeys(List<PublicKeyWangPos> publicKeys) {
        receiver.onWritePublicKeyResult(OperationStatus.ERROR, NO_READER);
    }

    public void writeTmk(String tmk, String checkValue) {
        receiver.onWriteTmkResult(OperationStatus.ERROR, NO_READER);
    }

    public void writeTpk(String tpk, String checkValue) {
        receiver.onWriteTpkResult(OperationStatus.ERROR, NO_READER);
    }

    public void writeTak(String tak, String checkValue) {
        receiver.onWriteTakResult(OperationStatus.ERROR, NO_READER);
    }

    public void writeTdk(String tdk, String checkValue) {
        receiver.onWriteTdkResult(OperationStatus.ERROR, NO_READER);
    }

    public void addPinPadButtons(ButtonKeyboardDto buttonKeyboardDto) {
    }

    public void addPinpadClickListener(Activity activity) {
    }

    private static ErrorData noReader() {
        ErrorData errorData = new ErrorData();
        errorData.setErrorCode(-1);
        errorData.setErrorDescription(NO_READER);
        return errorData;
    }
}
