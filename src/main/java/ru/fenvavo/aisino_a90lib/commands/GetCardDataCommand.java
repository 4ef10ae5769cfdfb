/*
 * Reads a card through GetCardHelper and turns the outcome into either a GetCardDataResult or a
 * read-card error for the callback handler. execute only starts the read. GetCardHelper then calls
 * back into this object through the GetCardCallback methods: the reading-started and status
 * methods forward statuses and update the reader display, and onCardReadSuccess or onCardReadError
 * finishes the command through onResult. On success, the contactless data is stored in the shared
 * ProcessDataHolder and a track encryptor is built from the card's KSN. The result is then shaped
 * by interaction type: magnetic stripe encrypts tracks 1 and 2, chip encrypts the Track 2
 * Equivalent Data TLV, and MIFARE carries only the MIFARE data and KSN.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.commands.data.GetCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.data.Track1;
import ru.fenvavo.aisino_a90lib.data.Track2;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderInputData;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.EncryptTrackHelper;
import ru.fenvavo.aisino_a90lib.transaction.CurrencyAmount;
import ru.fenvavo.aisino_a90lib.transaction.GetTlvHelper;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.transaction.TrackHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.CardReadingMode;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardCallback;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardHelper;
import ru.fenvavo.aisino_a90lib.transaction.reading.GetCardResult;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetCardDataResult;
import ru.fenvavo.aisino_common.data.CurrencyCode;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.errors.GetCardDataError;
import ru.fenvavo.aisino_common.errors.enums.ReadCardErrorMode;
import ru.fenvavo.aisino_common.handlers.CardStatusCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

public class GetCardDataCommand extends BaseCommand<GetCardDataCallbackHandler, GetCardDataError, GetCardDataResult, GetCardCommandData> implements GetCardCallback {

    /**
     * Shared with other commands: this class writes the contactless data and the interaction type
     * into it, and GetTlvCommand later reads them back.
     */
    private final ProcessDataHolder processDataHolder;

    private final ReaderDisplayHelper readerDisplayHelper;

    private final CardStatusCallbackHandler statusCallbackHandler;

    private final GetCardHelper getCardHelper;

    private final GetTlvHelper getTlvHelper;

    /**
     * Supplies the TDK encryption data for the EncryptTrackHelper built in onCardReadSuccess.
     */
    private final DataForWorkingKeyEncryption dataForWorkingKeyEncryption;

    public GetCardDataCommand(GetCardDataCallbackHandler callbackReceiver,
                              CardStatusCallbackHandler statusCallbackHandler,
                              GetCardCommandData data,
                              ApiProvider apiProvider,
                              ProcessDataHolder processDataHolder,
                              DataForWorkingKeyEncryption dataForWorkingKeyEncryption) {
        super(callbackReceiver, data, apiProvider);
        this.processDataHolder = processDataHolder;
        this.readerDisplayHelper = apiProvider.getReaderDisplayHelper();
        this.statusCallbackHandler = statusCallbackHandler;
        // A new card helper is created for each command instance, so no reading state is carried
        // between commands.
        getCardHelper = new GetCardHelper(apiProvider, new HelperProvider());
        getTlvHelper = new GetTlvHelper(new ContactlessHelper(), new ContactHelper());
        this.dataForWorkingKeyEncryption = dataForWorkingKeyEncryption;
    }


    @Override
    public void execute(InvokerCallback callback) {
        // Base setup runs first. start() only launches the read, and the command finishes later
        // when a GetCardCallback method calls onResult.
        super.execute(callback);
        start();
    }

    @Override
    protected void onSuccess(GetCardDataResult result) {
        super.onSuccess(result);
        readerDisplayHelper.clearScreen(processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90ReadSuccess), processDataHolder.isPinpad());
        callbackReceiver.onGetCardDataSuccess(result);
    }

    @Override
    protected void onError(GetCardDataError e) {
        // Uses clearFull, unlike the success path, and shows the error description centred before
        // the base error handling runs.
        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showError(e.getDescription(), ReaderDisplayHelper.ALIGN_CENTER, processDataHolder.isPinpad());
        super.onError(e);
    }

    @Override
    public void onCardReadSuccess(GetCardResult result) {
        // Stored before anything else so that a later GetTlvCommand can format contactless tags,
        // even if forming the result fails below.
        processDataHolder.setContactlessData(result.getContactlessData());

        // The KSN comes from this read's result, not from KsnSingleton as in GetTlvCommand.
        byte[] ksn = ByteUtils.hexStringToBytes(result.getKsn());

        String key = CrunchConstants.Bdk;
        byte[] keyData = ByteUtils.hexStringToBytes(key);
        // Pairs the key bytes from CrunchConstants.Bdk with the card's KSN; the factory then uses
        // the device proxy to produce the encoder.
        DeviceEncoderInputData deviceEncoderInputData = new DeviceEncoderInputData(keyData, ksn);
        DeviceEncoderFactory deviceEncoderFactory = new DeviceEncoderFactory(
                deviceEncoderInputData,
                apiProvider.getDeviceProxy());
        EncryptTrackHelper encryptTrackHelper =
                new EncryptTrackHelper(deviceEncoderFactory,
                        dataForWorkingKeyEncryption.getTdkEncryptionData());

        GetCardDataResult resultData;
        switch (result.getCardInteractionType()) {
            case MAGNETIC_STRIPE:
                resultData = createMagneticStripeResult(result, encryptTrackHelper);
                break;
            case MIFARE:
                resultData = createMifareResult(result);
                break;
            // Every interaction type other than magnetic stripe and MIFARE, such as contact chip
            // and contactless, is read through EMV tags.
            default:
                resultData = createChipResult(result, encryptTrackHelper);
                break;
        }

        // A null result comes only from a failed encryption in the magnetic stripe or chip path;
        // MIFARE always yields a result. It is reported with an empty code.
        if (resultData == null) {
            onResult(new CommandResult<>(null, createGetCardDataError("", "Can't form result data")));
            return;
        }

        onResult(new CommandResult<>(resultData, null));
    }

    @Override
    public void onCardReadError(ru.fenvavo.aisino_a90lib.transaction.Error cause, CardInteractionType type) {
        // Records the interaction type even on failure, so later commands can see which interface
        // was attempted.
        processDataHolder.setCardInteractionType(type);

        // A null cause still produces an error, with an empty code and an empty description.
        GetCardDataError e = cause != null ?
                createGetCardDataError(cause.getCode(), cause.getDescription()) :
                createGetCardDataError("", "");
        onResult(new CommandResult<>(null, e));
    }

    private GetCardDataError createGetCardDataError(String code, String description) {
        // Every read failure here is typed as READ_CARD with GeneralError mode, whatever its code.
        return new GetCardDataError(code, description, ErrorType.READ_CARD.getCode(), ReadCardErrorMode.GeneralError);
    }

    @Override
    public void onStatusChanged(ReadCardStatus status) {
        statusCallbackHandler.onStatusChanged(status);
        // The display call receives the pinpad flag from the command data.
        readerDisplayHelper.showCardStatusMessage(status, data.isPinpad());
    }

    @Override
    public void onCardReadingStarted(ReadCardStatus status) {
        statusCallbackHandler.onStatusChanged(status);
        // The display is only touched on a pinpad. There, a supplied display template takes
        // priority over the plain status message; otherwise only the status handler is told.
        if (data.isPinpad()) {
            apiProvider.getReaderDisplayHelper().clearScreen(data.isPinpad());
            if (data.getPinpadDisplayTemplateDtoInternal() != null) {
                apiProvider.getPinpadDisplayHelper()
                        .showPinpadDisplayContent(data.getPinpadDisplayTemplateDtoInternal(), apiProvider.getPinpadInformationHelper().getPinpadDeviceType());
            } else {
                readerDisplayHelper.showCardStatusMessage(status, data.isPinpad());
            }
        }
    }

    private void start() {
        // The transaction type (GOODS), the three reading-mode flags and the amount (1 in RUB) are
        // fixed here. Only the EMV params, timeout and pinpad flag come from the command data, and
        // the session's interrupt action is passed through to the helper.
        getCardHelper.getCard(this,
                data.getEmvParams(),
                TransactionType.GOODS,
                new CardReadingMode(true, true, true),
                new CurrencyAmount(1L, CurrencyCode.RUB),
                data.getTimeout(),
                new DataForWorkingKeyEncryption.Builder().build(),
                data.isPinpad(),
                session.getInterruptAction());
    }

    private GetCardDataResult createMagneticStripeResult(GetCardResult result, EncryptTrackHelper encryptTrackHelper) {
        // Track 1 raw ASCII bytes and their length are turned into hex, which TrackHelper parses
        // into PAN, name and expiry date.
        final String track1Hex = ByteUtils.byteAsciiUnalignedArrayToHex(result.getTrackData().getTrack1(), result.getTrackData().getTrack1Len());
        TrackHelper trackHelper = new TrackHelper();
        Track1 track1 = trackHelper.initTrack1(track1Hex);

        // Both tracks are encrypted in one call using their own lengths; a failure makes the whole
        // result null.
        final Encoder.EncodeResult encodeResult = encryptTrackHelper.encryptTrackData(result.getTrackData().getTrack1(), result.getTrackData().getTrack2(), result.getTrackData().getTrack1Len(), result.getTrackData().getTrack2Len());
        if (!encodeResult.isSuccessful()) {
            return null;
        }

        String encryptedHex = ByteUtils.bytesToHexString(encodeResult.getResult());

        // The encrypted hex goes into the position the chip path leaves null. Conversely, the
        // encrypted Track 2 and clear-length positions stay null here.
        return new GetCardDataResult(result.getCardInteractionType(),
                result.getMifareData(),
                result.getKsn(),
                null,
                encryptedHex,
                null,
                track1.getPan(),
                track1.getName(),
                track1.getExpDate());
    }

    private GetCardDataResult createChipResult(GetCardResult result, EncryptTrackHelper encryptTrackHelper) {
        // Reads the Track 2 Equivalent Data tag for this interaction type; its hex is parsed for
        // PAN and expiry date.
        TlvTagResults track2Tag = getTlvHelper.getTag(BaseEmvTag.Track2EquivalentData, result.getCardInteractionType());
        String track2TagHex = ByteUtils.bytesToHexString(track2Tag.getData());

        TrackHelper trackHelper = new TrackHelper();
        Track2 track2 = trackHelper.initTrack2(track2TagHex);

        TlvTagResults cardHolderTagResults = getTlvHelper.getTag(BaseEmvTag.CardHolderName, result.getCardInteractionType());
        // Cuts to the full data length, then decodes the name with the platform default charset.
        byte[] cardholderNameBytes = ByteUtils.cutByteArray(cardHolderTagResults.getData(), cardHolderTagResults.getData().length);
        String cardHolderName = new String(cardholderNameBytes);

        // The PAN reported by the read result is preferred; the PAN parsed from Track 2 is used
        // only when that one is empty.
        String pan = StringUtils.isNotEmpty(result.getPan()) ? result.getPan() : track2.getPan();

        // Track 2 is rewrapped as tag, length and value before encryption, so the encrypted block
        // includes the TLV header.
        String track2WithLengthAsHex = TagUtils.buildTLVForTag(BaseEmvTag.Track2EquivalentData.getTagNumber(), track2TagHex);
        Encoder.EncodeResult encodeResult = encryptTrackHelper.encryptString(track2WithLengthAsHex);
        if (!encodeResult.isSuccessful()) {
            return null;
        }
        String encryptedTrack2 = ByteUtils.bytesToHexString(encodeResult.getResult());

        // The clear length is counted in bytes, which is half the hex length. For example, 38 hex
        // characters give 19, and that is then encoded by intToTlvHex.
        int clearTrackDataLengthNumber = track2TagHex.length() / 2;
        String clearTrackDataLength = ByteUtils.intToTlvHex(clearTrackDataLengthNumber);

        return new GetCardDataResult(result.getCardInteractionType(),
                result.getMifareData(),
                result.getKsn(),
                encryptedTrack2,
                null,
                clearTrackDataLength,
                pan,
                cardHolderName,
                track2.getExpDate());
    }

    private GetCardDataResult createMifareResult(GetCardResult result) {
        // Only the interaction type, MIFARE data and KSN are filled; all track and cardholder
        // fields are null, so this path never fails.
        return new GetCardDataResult(result.getCardInteractionType(),
                result.getMifareData(),
                result.getKsn(),
                null,
                null,
                null,
                null,
                null,
                null);
    }
}
