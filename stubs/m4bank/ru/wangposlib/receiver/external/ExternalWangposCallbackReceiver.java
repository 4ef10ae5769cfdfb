// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): everything the terminal reports
// back to its user.
package m4bank.ru.wangposlib.receiver.external;

import m4bank.ru.wangposlib.dto.ErrorData;
import m4bank.ru.wangposlib.dto.InformationResultData;
import m4bank.ru.wangposlib.dto.MessageButtonDto;
import m4bank.ru.wangposlib.dto.ReadCardData;
import m4bank.ru.wangposlib.enums.OperationStatus;
import m4bank.ru.wangposlib.handlers.TransactionProceedCallbackHandler;
import m4bank.ru.wangposlib.mac.EncryptedHashesContainer;

public interface ExternalWangposCallbackReceiver {

    void onConnected();

    void onConnectionError(String errorCode);

    void onDisconnected();

    void onConnectionProcessInterrupted();

    void onDeviceInformationReceived(InformationResultData data);

    void onWritePublicKeyResult(OperationStatus status, String message);

    void onWriteApplicationIdentifiersResult(OperationStatus status, String message);

    void onWriteTmkResult(OperationStatus status, String message);

    void onWriteTpkResult(OperationStatus status, String message);

    void onWriteTakResult(OperationStatus status, String message);

    void onWriteTdkResult(OperationStatus status, String message);

    void onPleaseInsertCard();

    void onPleaseRemoveCard();

    void onCardInserted();

    void onEmvTransactionData(String tlv, String pinBlock, boolean isPinRequired);

    void onSwipedTransactionData(ReadCardData readCardData);

    /** The card went online; the host answer goes back through the handler. */
    void onTransactionProceed(String tlv, EncryptedHashesContainer encryptedHashesContainer,
                              TransactionProceedCallbackHandler transactionProceedCallbackHandler);

    void onVerificationOnline(EncryptedHashesContainer encryptedHashesContainer, String pinBlock, boolean isPinRequired);

    void onTransactionCompleted();

    void onTransactionDeclined();

    void onTransactionResultError(ErrorData errorData);

    void onTransactionExecutionError(ErrorData errorData);

    void onCreatePinPadButtons();

    void onShowPinPadKeyBoard(MessageButtonDto messageButtonDto);

    void onUpdateElementPin(int countEnterPin);

    void onCloseKeyboard();

    void onActivityUpdateUiThread();
}
