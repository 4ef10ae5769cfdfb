/*
 * Performs one card read on the terminal. execute first advances the key serial number. It then
 * copies the request into the shared ProcessDataHolder and asks GetCardHelper to read a card,
 * passing this command as the GetCardCallback. The helper reports progress through onStatusChanged
 * and onCardReadingStarted, and the outcome through onCardReadSuccess or onCardReadError; each
 * outcome builds a CommandResult and hands it to the base onResult. When a successful read carries
 * track data, EWK and MAC values are computed from the stored MAC data, track 2 and amount, then
 * saved back into the holder. The isPinpad flag decides whether display output targets the pinpad.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.commands.data.ReadCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.convert.ExternalTrackDataConverter;
import ru.fenvavo.aisino_a90lib.convert.TransactionCategoryCodeConverter;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.CardDataRetrievalType;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacHelper;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.CardReadingMode;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardResult;
import ru.fenvavo.aisino_a90lib.utils.KsnSingleton;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.data.MacData;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.errors.ReadCardError;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;
import ru.fenvavo.aisino_common.external.TrackDataExternal;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;

public class ReadCardCommand extends BaseCommand<ReadCardCallbackHandler, ReadCardError,
        ReadCardResultData, ReadCardCommandData> implements GetCardCallback {

    /**
     * Shared transaction state: saveProcessData writes the request into it before reading, and
     * saveEncryptedHashesValues reads terminal id and transaction type back from it.
     */
    private final ProcessDataHolder processDataHolder;
    private final HelperProvider helperProvider;
    private final CardStatusCallbackHandler statusCallbackHandler;
    private final GetCardHelper getCardHelper;
    private final ReaderDisplayHelper readerDisplayHelper;

    private final MacHelper macHelper;

    public ReadCardCommand(
            ProcessDataHolder processDataHolder,
            ReadCardCallbackHandler callbackReceiver,
            CardStatusCallbackHandler statusCallbackHandler,
            ReadCardCommandData commandData,
            ApiProvider apiProvider
    ) {
        super(callbackReceiver, commandData, apiProvider);
        this.processDataHolder = processDataHolder;
        // The same HelperProvider instance is handed to GetCardHelper and later used for the
        // contactless outcome, so both work through one provider.
        helperProvider = new HelperProvider();
        this.statusCallbackHandler = statusCallbackHandler;
        this.getCardHelper = new GetCardHelper(apiProvider, helperProvider);
        readerDisplayHelper = apiProvider.getReaderDisplayHelper();

        // MAC and EWK work goes through the device proxy, set to the card-reading retrieval type.
        macHelper = new MacHelper(new DeviceMacCalculator(apiProvider.getDeviceProxy()), CardDataRetrievalType.CARD_READING);
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        // A new key serial number is taken on every execution, before any data is stored or the
        // read begins.
        KsnSingleton.getInstance().nextKsn();
        // Must run before start(): the MAC step in onCardReadSuccess reads amount, MAC data,
        // terminal id and transaction type from the holder.
        saveProcessData();
        start();
    }

    @Override
    protected void onSuccess(ReadCardResultData data) {
        super.onSuccess(data);

        // The interaction type is recorded on success here, and on failure in onCardReadError, so
        // the holder reflects the last attempt either way.
        processDataHolder.setCardInteractionType(data.getCardInteractionType());

        readerDisplayHelper.clearScreen(processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90ReadSuccess), processDataHolder.isPinpad());

        callbackReceiver.onReadCardSuccess(data);
    }

    @Override
    protected void onError(ReadCardError error) {
        // The whole display is cleared, not just the text area, before the centered error
        // description is shown; the base handling runs afterwards.
        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showError(error.getDescription(), ReaderDisplayHelper.ALIGN_CENTER, processDataHolder.isPinpad());

        super.onError(error);
    }

    // CARD READING SUCCESS-----------------------------------------------------------------------
    @Override
    public void onCardReadSuccess(GetCardResult result) {

        // Outcome and saved contactless data both come from the same result.getContactlessData()
        // value.
        Outcome outcome = helperProvider.getContactlessHelper().getOutcome(result.getContactlessData());
        saveReadCardResultData(result.getPan(), result.getContactlessData());

        final TrackDataExternal externalTrackData;
        // With no track data the result carries an empty TrackDataExternal, and no EWK or MAC is
        // computed, so the holder's hashes container is not replaced.
        if (result.getTrackData() == null) {
            externalTrackData = new TrackDataExternal();
        } else {
            externalTrackData = new ExternalTrackDataConverter()
                    .wrapNull()
                    .convert(result.getTrackData());
            // Amount and MAC data come from the holder, as stored by saveProcessData during
            // execute.
            saveEncryptedHashesValues(
                    processDataHolder.getMacData(),
                    externalTrackData.getTrack2(),
                    processDataHolder.getAmount());
        }

        // A success result: data filled, error null.
        onResult(new CommandResult<>(
                new ReadCardResultData(
                        externalTrackData,
                        result.getCardInteractionType(),
                        result.getKsn(),
                        result.isFallback(),
                        result.getMifareData(),
                        result.getPan(),
                        outcome),
                null
        ));
    }

    // CARD READING ERROR-------------------------------------------------------------------------
    @Override
    public void onCardReadError(ru.fenvavo.aisino_a90lib.transaction.Error error, CardInteractionType cardInteractionType) {
        // The device error's code and description are kept; the type code is always READ_CARD and
        // the mode always GeneralError.
        processDataHolder.setCardInteractionType(cardInteractionType);

        onResult(new CommandResult<>(
                null,
                new ReadCardError(error.getCode(), error.getDescription(), ErrorType.READ_CARD.getCode(), ReadCardErrorMode.GeneralError)
        ));
    }

    @Override
    public void onStatusChanged(ReadCardStatus status) {
        // The handler is told first, then the reader display shows the matching status text with
        // the currency amount.
        statusCallbackHandler.onStatusChanged(status);
        readerDisplayHelper.showCardStatusMessage(status, data.getCurrencyAmount(), data.isPinpad());
    }

    @Override
    public void onCardReadingStarted(ReadCardStatus status) {
        statusCallbackHandler.onStatusChanged(status);

        // Without a pinpad only the handler hears of the start; the display is left unchanged.
        if (!data.isPinpad()) {
            return;
        }

        apiProvider.getReaderDisplayHelper()
                .clearScreen(data.isPinpad());

        // A pinpad display template, when present, replaces the standard status message.
        if (data.getPinpadDisplayTemplateDtoInternal() != null) {
            apiProvider.getPinpadDisplayHelper()
                    .showPinpadDisplayContent(
                            data.getPinpadDisplayTemplateDtoInternal(),
                            apiProvider.getPinpadInformationHelper().getPinpadDeviceType()
                    );
        } else {
            readerDisplayHelper.showCardStatusMessage(status, data.getCurrencyAmount(), data.isPinpad());
        }
    }

    private void start() {
        // Only the magnetic-stripe flag of CardReadingMode depends on the request, as the inverse
        // of isMagneticStripeDisabled; the other two flags are always true. The session's
        // interrupt action lets the read be stopped from outside.
        getCardHelper.getCard(
                this,
                data.getEmvParams(),
                data.getTransactionType(),
                new CardReadingMode(true, !data.isMagneticStripeDisabled(), true),
                data.getCurrencyAmount(),
                data.getTimeout(),
                data.getDataForWorkingKeyEncryption(),
                data.isPinpad(),
                session.getInterruptAction()
        );
    }


    private void saveProcessData() {
        processDataHolder.setTransactionType(data.getTransactionType());
        processDataHolder.setAmount(data.getAmount());
        processDataHolder.setTerminalCapabilities(data.getEmvParams().getCapability());
        processDataHolder.setMacData(data.getMacData());
        processDataHolder.setExternalTerminalId(data.getExternalTerminalId());
        processDataHolder.setPinpad(data.isPinpad());
        processDataHolder.setDataForWorkingKeyEncryption(data.getDataForWorkingKeyEncryption());

        // The merchant category code from the EMV parameters is stored after conversion to a
        // transaction category code.
        saveTransactionCategoryCode(data.getEmvParams().getMerchantCategoryCode());
    }

    private void saveTransactionCategoryCode(String merchantCategoryCode) {
        String transactionCategoryCode = new TransactionCategoryCodeConverter()
                .wrapNull()
                .convert(merchantCategoryCode);

        processDataHolder.setTransactionCategoryCode(transactionCategoryCode);
    }

    private void saveReadCardResultData(String pan, ContactlessData contactlessData) {
        processDataHolder.setContactlessData(contactlessData);
        // Only a non-null PAN longer than 3 characters is stored; otherwise the holder keeps its
        // previous masked PAN.
        if (pan != null && pan.length() > 3) {
            processDataHolder.setMaskedPan(pan);
        }
    }

    private void saveEncryptedHashesValues(MacData macData, String track2data, long amount) {
        // One EWK is derived and used for both MACs and for both EWK slots of the container.
        String ewk = macHelper.getEwk(macData, apiProvider.getDeviceProxy(), track2data, amount);

        // The amount is passed as its decimal string, e.g. 15000 becomes "15000".
        final String mac = macHelper.calculateMac(
                processDataHolder.getExternalTerminalId(),
                String.valueOf(amount),
                macData,
                track2data,
                processDataHolder.getTransactionType(),
                ewk
        );
        // Identical inputs except the transaction type, which is forced to CANCELLATION for the
        // auto-reversal MAC.
        final String autoReversalMac = macHelper.calculateMac(
                processDataHolder.getExternalTerminalId(),
                String.valueOf(amount),
                macData,
                track2data,
                TransactionType.CANCELLATION,
                ewk
        );

        final EncryptedHashesContainer encryptedHashesContainer = new EncryptedHashesContainer.Builder()
                .ewk(ewk)
                .autoReversalEwk(ewk)
                .mac(mac)
                .autoReversalMac(autoReversalMac)
                .build();

        processDataHolder.setEncryptedHashesContainer(encryptedHashesContainer);
    }

}
