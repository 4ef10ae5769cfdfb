/*
 * Operations the app can ask of a connected card reader: card reading, answers to online
 * verification and application selection, loading of keys, public keys and AIDs, MAC calculation
 * and session-key encryption, barcode scanning, contactless toggling, firmware install and
 * disconnecting. Nearly every method returns nothing and reports its outcome through a handler
 * argument. Only encryptBySessionKey and isTypeContactLess return values.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import android.app.Activity;

import io.reactivex.Single;

import java.util.List;

import ru.fenvavo.mpos.service.commons.architecture.Result;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.AdditionalDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ButtonKeyboardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptBySessionKeyDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptBySessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ParserComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;

public interface ControllerConv {


    /**
     * The MAC comes back only through the handler, since the method is void. Here the handler
     * comes before the data, unlike most methods in this interface.
     */
    void calculateMac(MacCalculationCallbackHandlerConv result, MacCalculationDataConv data);

    /**
     * The outcome is a Result that pairs success data with an ErrorEnumInterfaceConv error, and it
     * is emitted by an RxJava Single instead of a handler.
     */
    Single<Result<EncryptBySessionKeyResultDataConv, ErrorEnumInterfaceConv>> encryptBySessionKey(EncryptBySessionKeyDataConv data);

    void scanBarCode(ScanBarCodeHandlerConv callback, ScanBarCodeScreenDataInput input);

    void selectedReader(String selectedReaderName);

    void cancelOperation();

    /**
     * The approval decision is a plain boolean, and the status that follows is reported to the
     * wait handler.
     */
    void completeTransaction(boolean approved,
                             WaitReaderHandlerConv statusHandler);

    void getCardReaderInformation(ReaderInfoStatusTransactionHandlerConv infoStatusHandler);

    void addAdditionalData(AdditionalDataConv additionalData);

    /**
     * Shares its first three handler parameters with readCard, but reports through a handler for
     * common card data and takes no PIN handler.
     */
    void getCommonCardData(TransactionComponentsConv transactionComponents,
                           CardReaderResponseExternalHandlerConv cardReaderResponseHandler,
                           CardReaderProgressHandlerConv cardReaderProgressHandler,
                           CardDataStatusTransactionHandlerConv commonCardDataHandlerConv);

    /**
     * Each handler gets a different kind of event: transaction responses, progress and interaction
     * prompts, card data status, and PIN code responses through the parameter named after.
     */
    void readCard(TransactionComponentsConv transactionComponents,
                  CardReaderResponseExternalHandlerConv cardReaderResponseHandler,
                  CardReaderProgressHandlerConv cardReaderProgressHandler,
                  CardDataStatusTransactionHandlerConv cardDataHandlerConv,
                  PinCodeResponseHandlerConv after);

    void setOnlineVerificationResult(VerificationComponentsConv verificationComponents);

    void selectedApplicationIdentifier(ApplicationIdConv applicationIdConv);

    /**
     * Takes an Android Activity as the listener argument.
     */
    void addPinpadClickListener(Activity pinpadListener);

    void addPinPadButtons(ButtonKeyboardDataConv buttonKeyboardData);

    void writeKey(KeyData keyData,
                  ConfigurationStatusTransactionHandlerConv handlerConv);

    /**
     * Keys and public keys report through ConfigurationStatusTransactionHandlerConv, while AIDs,
     * contactless toggling and firmware install use StatusTransactionHandlerConv.
     */
    void writePublicKeys( List<PublicKeyConv> publicKeys,
                          ConfigurationStatusTransactionHandlerConv handlerConv);

    /**
     * Contactless and contact AIDs are passed as separate lists, and the components argument holds
     * the settings they share.
     */
    void writeAids(List<ApplicationIdConv> contactLessAidList,
                   List<ApplicationIdConv> contactAidList,
                   ApplicationIdComponentsConv applicationIdComponents,
                   StatusTransactionHandlerConv handler);

    /**
     * There are three overloads: with no callback, with a completion callback, or with a callback
     * plus a time. The time is a boxed Integer, so the signature admits null.
     */
    void disconnectWithOutCallBacks();

    void disconnectWithOutCallBacks(ForceDisconnectCallbackConv callback);

    void disconnectWithOutCallBacks(ForceDisconnectCallbackConv callback,
                                    Integer time);

    void setCardDataProcessResultWithAdditionalSettings(ParserComponentsConv parserCallbackHandlerComponents);

    void disableContactLess(StatusTransactionHandlerConv statusTransactionHandler);

    /**
     * A synchronous query, unlike the enable and disable operations around it, which report
     * through handlers.
     */
    boolean isTypeContactLess();

    void enableContactLess(StatusTransactionHandlerConv statusTransactionHandler);

    /**
     * The whole firmware image is passed in memory as one byte array.
     */
    void installFirmWare( byte [] file,
                          StatusTransactionHandlerConv handler );
}
