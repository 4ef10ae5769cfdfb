/*
 * Adapts the application's "Conv" types to the card-reader library's Controller. Each method
 * creates fresh converter instances, turns its Conv arguments (data objects, enums and callback
 * handlers) into the library's types, and forwards the call to the one wrapped controller. Results
 * mostly come back through the converted callbacks. A few methods return values directly: plain
 * booleans, raw bytes, reader info converted in the backward direction, and a Single for
 * session-key encryption that is mapped through ResultConverter. The wrapped controller is the
 * only state the class holds.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import android.app.Activity;

import io.reactivex.Single;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.architecture.Result;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.AdditionalDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ApplicationIdentifierPartialConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ButtonKeyboardDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ConfigurationDataFileConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.EncryptBySessionKeyDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.EncryptBySessionKeyResultDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.KeyDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.MacCalculationDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ParserComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ReaderInfoConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.ScanBarCodeScreenDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.TransactionComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.VerificationComponentsConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.architecture.ResultConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.TypeUploadFirmwareConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardDataStatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardReaderManualCardPaymentHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardReaderProgressHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.CardReaderResponseExternalHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ConfigurationStatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ErrorEnumInterfaceConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ForceDisconnectCallbackHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.MacCalculationCallbackHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ManualCardPaymentDataConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.PinCodeResponseHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ReaderInfoStatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.ScanBarCodeHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.StatusTransactionHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces.WaitReaderHandlerConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ControllerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ForceDisconnectCallbackConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.MacCalculationCallbackHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ManualCardPaymentCallbackHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ReaderInfoStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ScanBarCodeHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.WaitReaderHandlerConv;

public class CardReaderConv implements ControllerConv {

    /**
     * Package-private and final so that CardReaderTransporter in the same package can read it
     * directly; it is set once in the constructor and every forwarded call goes to it.
     */
    final Controller cardReader;

    /**
     * The argument is not checked: with a null controller the object is still built, and the first
     * forwarded call throws NullPointerException.
     */
    public CardReaderConv(Controller cardReader) {
        this.cardReader = cardReader;
    }

    //UPDATE FIRMWARE AREA

    public void rebootTerminal(StatusTransactionHandlerConv onCompleteTransaction){
        // The converted handler is the only channel through which the library reports the reboot
        // outcome back to onCompleteTransaction.
        cardReader.rebootTerminal(new StatusTransactionHandlerConverter().convert(onCompleteTransaction));
    }

    public byte[] createConfigurationFile(ConfigurationDataFileConv configurationData, TypeUploadFirmwareConv typeUploadFirmware){
        // The enum goes through forward (application to library), and the library's byte array is
        // returned unchanged with no conversion on the way back.
        return cardReader.createConfigurationFile(new ConfigurationDataFileConverter().convert(configurationData), new TypeUploadFirmwareConverter().forward(typeUploadFirmware));
    }

    @Override
    public void selectedReader(String nameReader) {
        // Nothing to do here: the wrapped reader is already selected
    }

    public void updateConfigurationFirmware(byte[] configuration, TypeUploadFirmwareConv typeUploadFirmware, StatusTransactionHandlerConv onCompleteTransaction){
        // The configuration bytes pass through as given, while the upload type uses the same
        // forward mapping as createConfigurationFile, so both calls send the library the same enum
        // value for a given TypeUploadFirmwareConv.
        cardReader.updateConfigurationFirmware(configuration, new TypeUploadFirmwareConverter().forward(typeUploadFirmware), new StatusTransactionHandlerConverter().convert(onCompleteTransaction));
    }

    /**
     *  Завершение соединения с считывателем
     */
    @Override
    public void disconnectWithOutCallBacks(){
        // No callback is built here, so the caller gets no notification when the disconnect
        // completes.
        cardReader.disconnectWithOutCallBacks();
    }

    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallbackConv onExternalCallback, Integer connectDelay) {
        // connectDelay is forwarded unchanged, null included; the only conversion is the
        // force-disconnect callback.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackHandlerConverter().convert(onExternalCallback), connectDelay);
    }

    /**
     *  Завершение соединения с считывателем
     * @param onExternalCallback обратный вызов для работы с внешней перезагрузкой
     */
    @Override
    public void disconnectWithOutCallBacks(ForceDisconnectCallbackConv onExternalCallback){
        // Same as the two-argument overload but without a delay argument, leaving the delay to the
        // library's own overload.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackHandlerConverter().convert(onExternalCallback));
    }

    /**
     *  Является ли ридер ридером, поддерживающим отмену транзации после первого AC
     *
     */
    public boolean isSupportReversal(){
        // Plain query forwarded without conversion.
        return cardReader.isSupportReversal();
    }

    @Override
    public void selectedApplicationIdentifier(ApplicationIdConv selectedAid) {
        // Uses ApplicationIdentifierPartialConverter.backward, a different mapping from the
        // ApplicationIdConverter that writeAids applies to the same ApplicationIdConv type, so
        // editing one converter does not change the other path.
        cardReader.selectedApplicationIdentifier(new ApplicationIdentifierPartialConverter().backward(selectedAid));
    }

    @Override
    public void readCard(TransactionComponentsConv handlerTransaction, CardReaderResponseExternalHandlerConv onCompleteTransaction,
                         CardReaderProgressHandlerConv cardReaderProgressHandler, CardDataStatusTransactionHandlerConv callback, PinCodeResponseHandlerConv onPinEntry) {
        // Each of the five arguments gets its own converter. The library then reports progress,
        // card data, PIN entry and the final response through these converted handlers, not
        // through a return value.
        cardReader.readCard(new TransactionComponentsConverter().convert(handlerTransaction), new CardReaderResponseExternalHandlerConverter().convert(onCompleteTransaction),
                new CardReaderProgressHandlerConverter().convert(cardReaderProgressHandler), new CardDataStatusTransactionHandlerConverter().convert(callback), new PinCodeResponseHandlerConverter().convert(onPinEntry));
    }

    public void manualCardPayment(ManualCardPaymentDataConv manualCardPaymentData, ManualCardPaymentCallbackHandlerConv callback){
        // The data and the callback use separate converters, and the callback goes through
        // CardReaderManualCardPaymentHandlerConverter rather than a converter named after
        // ManualCardPaymentCallbackHandlerConv.
        cardReader.manualCardPayment(new ManualCardPaymentDataConverter().convert(manualCardPaymentData), new CardReaderManualCardPaymentHandlerConverter().convert(callback));
    }

    @Override
    public void scanBarCode(ScanBarCodeHandlerConv onCompleteScan, ScanBarCodeScreenDataInput dataScan){
        // The screen data is an application input type rather than a Conv type, yet it still needs
        // ScanBarCodeScreenDataConverter before the library accepts it.
        cardReader.scanBarCode(new ScanBarCodeHandlerConverter().convert(onCompleteScan), new ScanBarCodeScreenDataConverter().convert(dataScan));
    }

    @Override
    public void completeTransaction(boolean showResult, WaitReaderHandlerConv handler){
        // showResult is passed as the primitive unchanged; only the wait handler is converted.
        cardReader.completeTransaction(showResult, new WaitReaderHandlerConverter().convert(handler));
    }

    public void completeSwipedTransaction(){
        // Takes no arguments and registers no callback, so completion of a swiped transaction is
        // not reported back through this wrapper.
        cardReader.completeSwipedTransaction();
    }

    @Override
    public void calculateMac(MacCalculationCallbackHandlerConv onMacCompleteCallbackHandler, MacCalculationDataConv macCalculationData){
        // Both this method and the library call take the callback first and the data second; keep
        // that order when changing either signature.
        cardReader.calculateMac(new MacCalculationCallbackHandlerConverter().convert(onMacCompleteCallbackHandler), new MacCalculationDataConverter().convert(macCalculationData));
    }


    @Override
    public void installFirmWare(byte[] file, StatusTransactionHandlerConv onCompleteTransaction){
        // The firmware image is forwarded unchanged; only the completion handler is converted.
        cardReader.installFirmWare(file, new StatusTransactionHandlerConverter().convert(onCompleteTransaction));
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponentsConv verificationComponents) {
        // Passes the converted online-verification outcome back to the library; this method itself
        // returns nothing.
        cardReader.setOnlineVerificationResult(new VerificationComponentsConverter().convert(verificationComponents));
    }

    @Override
    public void getCommonCardData(TransactionComponentsConv handlerTransaction, CardReaderResponseExternalHandlerConv onCompleteTransaction, CardReaderProgressHandlerConv cardReaderProgressHandler, CardDataStatusTransactionHandlerConv callback){
        // Uses the same four conversions as readCard but has no PIN handler, so no PIN entry is
        // reported through this call.
        cardReader.getCommonCardData(new TransactionComponentsConverter().convert(handlerTransaction), new CardReaderResponseExternalHandlerConverter().convert(onCompleteTransaction), new CardReaderProgressHandlerConverter().convert(cardReaderProgressHandler), new CardDataStatusTransactionHandlerConverter().convert(callback));
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandlerConv statusTransactionCallBackHandler) {
        // Delivers reader info asynchronously through the converted handler, unlike getReaderInfo,
        // which returns it directly.
        cardReader.getCardReaderInformation(new ReaderInfoStatusTransactionHandlerConverter().convert(statusTransactionCallBackHandler));
    }

    public boolean isConnected() {
        // Direct pass-through of the library's connection flag.
        return cardReader.isConnected();
    }

    public boolean isPinPad() {
        // Direct pass-through of the library's pin-pad flag.
        return cardReader.isPinPad();
    }

    @Override
    public void writeAids(List<ApplicationIdConv> AdditionalListApplicationIdentifier, List<ApplicationIdConv> AdditionalListPublicKey, ApplicationIdComponentsConv applicationIdComponents, StatusTransactionHandlerConv onCompleteTransaction){
        // Each list is wrapped with its own ApplicationIdConverter instance through ListConverter.
        // AdditionalListPublicKey holds ApplicationIdConv items, so it goes through
        // ApplicationIdConverter, not the PublicKeyConverter that writePublicKeys uses.
        cardReader.writeAids(
                ListConverter.wrap(new ApplicationIdConverter()).convertAll(AdditionalListApplicationIdentifier),
                ListConverter.wrap(new ApplicationIdConverter()).convertAll(AdditionalListPublicKey),
                new ApplicationIdComponentsConverter().convert(applicationIdComponents),
                new StatusTransactionHandlerConverter().convert(onCompleteTransaction)
        );
    }

    @Override
    public void setCardDataProcessResultWithAdditionalSettings(ParserComponentsConv parserComponents){
        // The parser components are converted and handed back to the library; no callback or
        // result is involved.
        cardReader.setCardDataProcessResultWithAdditionalSettings(new ParserComponentsConverter().convert(parserComponents));
    }

    @Override
    public void addAdditionalData(AdditionalDataConv additionalData) {
        // The additional data is converted and forwarded, with no completion callback.
        cardReader.addAdditionalData(new AdditionalDataConverter().convert(additionalData));
    }

    @Override
    public void enableContactLess(StatusTransactionHandlerConv onCompleteTxStatus) {
        // Enabling and disabling contactless both report completion only through the converted
        // status handler.
        cardReader.enableContactLess(new StatusTransactionHandlerConverter().convert(onCompleteTxStatus));
    }

    @Override
    public void disableContactLess(StatusTransactionHandlerConv onCompleteTxStatus) {
        cardReader.disableContactLess(new StatusTransactionHandlerConverter().convert(onCompleteTxStatus));
    }

    @Override
    public boolean isTypeContactLess() {
        // Direct pass-through with no conversion.
        return cardReader.isTypeContactLess();
    }

    @Override
    public void writeKey(KeyData MK_SK, ConfigurationStatusTransactionHandlerConv configurationStatusTransactionCallBackHandler){
        // KeyData comes from the configuration package rather than the Conv types, and is
        // converted by KeyDataConverter before it is written.
        cardReader.writeKey(new KeyDataConverter().convert(MK_SK), new ConfigurationStatusTransactionHandlerConverter().convert(configurationStatusTransactionCallBackHandler));
    }

    @Override
    public void writePublicKeys(List<PublicKeyConv> listCaPublicKey, ConfigurationStatusTransactionHandlerConv configurationStatusTransactionCallBackHandler) {
        // The whole key list is converted element by element before the call, so the library
        // receives its own key type for every entry.
        cardReader.writePublicKeys(ListConverter.wrap(new PublicKeyConverter()).convertAll(listCaPublicKey), new ConfigurationStatusTransactionHandlerConverter().convert(configurationStatusTransactionCallBackHandler));
    }

    public ReaderInfoConv getReaderInfo() {
        // The only backward conversion of a direct return value: the library's reader info becomes
        // a ReaderInfoConv.
        return new ReaderInfoConverter().backward(cardReader.getReaderInfo());
    }

    @Override
    public void addPinPadButtons(ButtonKeyboardDataConv translatedCipherKeyboardData){
        // The button layout is converted before it goes to the library.
        cardReader.addPinPadButtons(new ButtonKeyboardDataConverter().convert(translatedCipherKeyboardData));
    }

    @Override
    public void addPinpadClickListener(Activity main){
        // The Activity is an Android type both sides share, so it is forwarded without conversion.
        cardReader.addPinpadClickListener(main);
    }

    @Override
    public void cancelOperation() {
        // Forwarded with no arguments and no callback.
        cardReader.cancelOperation();
    }

    @Override
    public Single<Result<EncryptBySessionKeyResultDataConv, ErrorEnumInterfaceConv>> encryptBySessionKey(EncryptBySessionKeyDataConv sessionKeyData) {
        // The library method is named encryptBySessionDataKey; only the request object is
        // converted before the call.
        Single singleSessionKeyData = cardReader.encryptBySessionDataKey(new EncryptBySessionKeyDataConverter().convert(sessionKeyData));
        // Pairs a success-data converter with an error-enum converter, so both branches of the
        // library's Result are translated.
        ResultConverter convert = new ResultConverter<>(new EncryptBySessionKeyResultDataConverter(), new ErrorEnumInterfaceConverter());
        // map converts each emitted library Result into the Conv Result. An error signalled by the
        // Single itself passes through map untouched and reaches the subscriber as is.
        return singleSessionKeyData.map(convert::convert);
    }
}
