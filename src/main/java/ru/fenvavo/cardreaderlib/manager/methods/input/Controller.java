/*
 * Declares what a card reader exposes: connecting and disconnecting, reading cards and finishing
 * transactions, writing terminal configuration such as AIDs, public keys, keys, firmware and
 * dictionaries, cryptographic helpers, and extras such as barcode scanning, manual payments and
 * pinpad buttons. Most methods return nothing and report through the handler objects passed in.
 * checkKcv and encryptBySessionDataKey instead return an RxJava Single, and a few getters answer
 * directly. Several inputs match, by type, callbacks of CardReaderResponseExternalHandler, such as
 * the ApplicationId taken by selectedApplicationIdentifier.
 */
package ru.fenvavo.cardreaderlib.manager.methods.input;

import android.app.Activity;

import io.reactivex.Single;

import java.util.List;

import ru.fenvavo.cardreaderlib.architecture.Result;
import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CheckKcvData;
import ru.fenvavo.cardreaderlib.data.CheckKcvResultData;
import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyData;
import ru.fenvavo.cardreaderlib.data.EncryptBySessionDataKeyResultData;
import ru.fenvavo.cardreaderlib.data.MacCalculationData;
import ru.fenvavo.cardreaderlib.data.ManualCardPaymentData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.TypeUploadFirmware;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.manager.callbacks.ForceDisconnectCallback;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.callbacks.ManualCardPaymentCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderResponseExternalHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.PinCodeResponseHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;

public interface Controller {

    /**
     * The result goes to the MacCalculationCallbackHandler instead of being returned; the handler
     * comes first here, while most other methods take their handler last.
     */
    void calculateMac(MacCalculationCallbackHandler macCalculationCallbackHandler, MacCalculationData macCalculationData);

    /**
     * Returns a one-shot RxJava Single whose Result has ErrorEnumInterface as its error type,
     * unlike the callback-driven methods around it.
     */
    Single<Result<CheckKcvResultData, ErrorEnumInterface>> checkKcv(CheckKcvData checkKcvData);

    Single<Result<EncryptBySessionDataKeyResultData, ErrorEnumInterface>> encryptBySessionDataKey(EncryptBySessionDataKeyData encryptBySessionDataKeyData);

    /**
     * Contact and contactless AIDs come as separate lists sharing one ApplicationIdComponents. The
     * outcome goes to a StatusTransactionHandler, while writePublicKeys and writeKey use a
     * ConfigurationStatusTransactionHandler instead.
     */
    void writeAids(List<ApplicationId> contactAidsList,
                   List<ApplicationId> contactlessAids,
                   ApplicationIdComponents applicationIdComponents,
                   StatusTransactionHandler statusTransactionHandler);

    void writePublicKeys(List<PublicKey> publicKeyList, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler);

    void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler);

    /**
     * Takes the whole firmware image as one byte array; updateConfigurationFirmware also takes a
     * TypeUploadFirmware to say what the bytes are.
     */
    void installFirmWare(byte[] bytes,
                         StatusTransactionHandler statusTransactionHandler);

    void updateDictionary(DictionaryReaders dictionaryReaders);

    //region Feature basic

    void disconnect();

    void connect();

    /**
     * Three overloads of disconnecting without callbacks: no arguments, a ForceDisconnectCallback
     * alone, or that callback plus an Integer delay whose unit the signature does not state.
     */
    void disconnectWithOutCallBacks();

    void disconnectWithOutCallBacks(ForceDisconnectCallback forceDisconnectCallback, Integer delay);

    void disconnectWithOutCallBacks(ForceDisconnectCallback forceDisconnectCallback);

    void setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents);

    /**
     * Starts a card read whose output is split over four handlers: card data and transaction
     * events, interaction progress, transaction status, and PIN code responses.
     */
    void readCard(TransactionComponents transactionComponents,
                  CardReaderResponseExternalHandler cardReaderIResponseExternalHandler,
                  CardReaderProgressHandler progressHandler,
                  CardDataStatusTransactionHandler cardDataStatusTransactionHandler,
                  PinCodeResponseHandler pinCodeResponseHandler);

    /**
     * Takes the same handlers as readCard minus the PIN code handler.
     */
    void getCommonCardData(TransactionComponents transactionComponents,
                           CardReaderResponseExternalHandler cardReaderResponseExternalHandler,
                           CardReaderProgressHandler progressHandler,
                           CardDataStatusTransactionHandler cardDataStatusTransactionHandler);

    void selectedReader(String reader);

    /**
     * Takes one ApplicationId, the type that onRequiredApplicationSelection of the response
     * handler delivers as a list.
     */
    void selectedApplicationIdentifier(ApplicationId applicationId);

    void setOnlineVerificationResult(VerificationComponents verificationComponents);

    ReaderInfo getReaderInfo();

    boolean isConnected();

    void cancelOperation();

    /**
     * The boolean chooses which outcome to report for the finished transaction, and the
     * WaitReaderHandler is handed over for the reader's response.
     */
    void completeTransaction(boolean isSuccess, WaitReaderHandler waitReaderHandler);

    void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler);

    void updateConfigurationFirmware(byte[] bytes, TypeUploadFirmware typeUploadFirmware, StatusTransactionHandler statusTransactionHandler);

    /**
     * Builds the configuration file synchronously and returns its bytes, the same form
     * updateConfigurationFirmware accepts along with the same TypeUploadFirmware.
     */
    byte[] createConfigurationFile(ConfigurationDataFile configurationDataFile, TypeUploadFirmware typeUploadFirmware);

    void enableContactLess(StatusTransactionHandler statusTransactionHandler);

    void disableContactLess(StatusTransactionHandler statusTransactionHandler);

    TransactionType[] getSupportedTransactionTypes();

    void completeSwipedTransaction();

    boolean isSupportReversal();

    boolean isPinPad();

    //endregion

    void rebootTerminal(StatusTransactionHandler statusTransactionHandler);

    /**
     * The outcome goes to a ManualCardPaymentCallbackHandler, whose onSuccess receives a
     * ManualPaymentResultData; its other callbacks come from FeatureCallback.
     */
    void manualCardPayment(ManualCardPaymentData manualCardPaymentData, ManualCardPaymentCallbackHandler manualCardPaymentCallbackHandler);

    boolean isTypeContactLess();

    void scanBarCode(ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarCodeScreenData);

    void addPinPadButtons(ButtonKeyboardData buttonKeyboardData);

    /**
     * Needs an Activity, so it can only be called from code that holds one.
     */
    void addPinpadClickListener(Activity activity);

    void addAdditionalData(AdditionalData additionalData);
}
