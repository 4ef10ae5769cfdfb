/*
 * Finishes a card payment after the card has been read. The session data in ProcessDataHolder, the
 * amount, the timeout and the configuration are copied into the EMV callback's transaction data.
 * The flow then branches on card interaction type. Magnetic stripe goes straight to PIN entry.
 * Contactless completes the contactless transaction, saves the MAC hashes, then asks for a PIN or
 * finishes according to the output CVM. EMV saves the hashes and runs EMV transaction processing
 * with this object as callback. PIN-entry and transaction-process callbacks build
 * PaymentCommandResultData or a CommandError and pass it to onResult; errors also clear the reader
 * display and show the description.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.vanstone.utils.CommonConvert;

import java9.util.Objects;

import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.convert.OutcomeCvmConverter;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.CardDataRetrievalType;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.CvmHelper;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.PinEnterCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacHelper;
import ru.fenvavo.aisino_a90lib.transaction.GetTlvHelper;
import ru.fenvavo.aisino_a90lib.transaction.PinEnterResult;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.transaction.TransactionProcessCallback;
import ru.fenvavo.aisino_a90lib.transaction.TransactionProcessDataCollector;
import ru.fenvavo.aisino_a90lib.transaction.TransactionProcessHelper;
import ru.fenvavo.aisino_a90lib.transaction.TransactionProcessResult;
import ru.fenvavo.aisino_a90lib.utils.AmountUtils;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.StringUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.OutcomeCvm;
import ru.fenvavo.aisino_common.enums.TransactionStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.VirtualPinKeyboardCallback;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class PaymentCommand
        extends BaseCommand<TransactionCallbackHandler, CommandError, CommandResultData, PaymentCommandData>
        implements PinEnterCallback, TransactionProcessCallback {

    /**
     * Session state gathered before this command: masked PAN, working-key data, contactless data,
     * MAC data, amount and transaction type. saveEncryptedHashes stores the hash container here
     * for the success callbacks to read.
     */
    private final ProcessDataHolder processDataHolder;
    private final StatusCallback statusCallback;
    /**
     * Used only in the EMV branch, where it drives the EMV transaction process and reports back
     * through this object's TransactionProcessCallback methods.
     */
    private final TransactionProcessHelper transactionProcessHelper;
    private final ReaderDisplayHelper readerDisplayHelper;
    /**
     * Built in CARD_READING mode, so the EWK and MACs are computed as for a read card rather than
     * a manually entered one.
     */
    private final MacHelper macHelper;
    /**
     * Reads TLV tags from the contactless or contact kernel, chosen per call by the card
     * interaction type.
     */
    private final GetTlvHelper getTlvHelper;

    /**
     * Creates instance of PaymentCommand
     *
     * @param processDataHolder            instance of {@link ProcessDataHolder} that holds all session data
     * @param transactionCallbackHandler   instance of {@link TransactionCallbackHandler} that handles callbacks from device
     * @param statusCallback               instance of {@link StatusCallback} that handles status changes on device
     * @param paymentCommandData           input data for payment command
     * @param apiProvider                  instance of {@link ApiProvider} that provides access to device API (e.g EMV API)
     */
    public PaymentCommand(ProcessDataHolder processDataHolder,
                          TransactionCallbackHandler transactionCallbackHandler,
                          StatusCallback statusCallback,
                          PaymentCommandData paymentCommandData,
                          ApiProvider apiProvider) {
        super(transactionCallbackHandler, paymentCommandData, apiProvider);
        this.processDataHolder = processDataHolder;
        this.statusCallback = statusCallback;
        this.transactionProcessHelper = new TransactionProcessHelper();
        this.readerDisplayHelper = apiProvider.getReaderDisplayHelper();
        this.macHelper = new MacHelper(
                new DeviceMacCalculator(apiProvider.getDeviceProxy()),
                CardDataRetrievalType.CARD_READING
        );
        this.getTlvHelper = new GetTlvHelper(new ContactlessHelper(), new ContactHelper());
    }

    /**
     * Delegates to AmountUtils, using the amount in minor units and the currency exponent.
     */
    private String formatAmount(long amount, int exponent) {
        return AmountUtils.formatAmount(amount, exponent);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // Computed once and used twice: stored in the callback transaction data and passed to the
        // PIN-entry helper in the magnetic-stripe and ONLINE_PIN paths.
        String amountForKeyboard = formatAmount(data.getCurrencyAmount().getAmount(), data.getCurrencyAmount().getExponent());

        // These fields are set before the branch below so that the EMV callback already has them
        // when transaction processing or PIN entry calls back into it.
        data.getEmvCallback().getEmvCallbackTransactionData().setDataForWorkingKeyEncryption(
                processDataHolder.getDataForWorkingKeyEncryption());

        data.getEmvCallback().getEmvCallbackTransactionData().setPinpad(
                processDataHolder.isPinpad());

        data.getEmvCallback().getEmvCallbackTransactionData().setCurrencyAmount(
                data.getCurrencyAmount());

        data.getEmvCallback().getEmvCallbackTransactionData().setTimeout(
                data.getPinTimeout());

        data.getEmvCallback().getEmvCallbackTransactionData().setAmountForKeyboard(
                amountForKeyboard);

        data.getEmvCallback().getEmvCallbackTransactionData().setConfiguration(processDataHolder.getConfiguration());

        // Both events go straight to callbackReceiver. An error raised here therefore skips this
        // command's onError and does not clear the reader display.
        data.getEmvCallback().getEmvCallbackTransactionData().setVirtualPinKeyboardCallback(
                new VirtualPinKeyboardCallback() {
                    @Override
                    public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
                        callbackReceiver.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        callbackReceiver.onError(commandError);
                    }
                });

        switch (data.getCardInteractionType()) {
            case MAGNETIC_STRIPE:
                // PIN entry needs the TPK data from the working-key data. Without it this branch
                // ends the payment with an error.
                if (processDataHolder.getDataForWorkingKeyEncryption() == null) {
                    onResult(new CommandResult<>(null, new CommandError(ErrorType.PAYMENT.getCode(), ErrorType.PAYMENT.getType(),
                            ErrorType.PAYMENT.getCode())));
                    return;
                }

                apiProvider.getEnterPinHelper().enterPin(this,
                        data.getCurrencyAmount(),
                        amountForKeyboard,
                        processDataHolder.getMaskedPan(),
                        processDataHolder.getDataForWorkingKeyEncryption().getTpkEncryptionData(),
                        data.getPinTimeout(),
                        data.isRequiredOnlinePin(),
                        false,
                        processDataHolder.isPinpad(),
                        Objects.requireNonNullElse(
                                processDataHolder.getConfiguration().getPinLengthsArray(),
                                CrunchConstants.PinLengthes));
                break;

            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV:
                // The contactless branches share one path: the track and EMV variants differ only
                // in data already held in processDataHolder.getContactlessData().
                data.getEmvCallback().getEmvCallbackTransactionData().setPan(processDataHolder.getMaskedPan());
                ContactlessHelper contactlessHelper = new ContactlessHelper();
                contactlessHelper.initParams(data.getEmvParams());
                // A result of 0 means the contactless transaction completed. Any other value is
                // turned into a transaction-process error whose description comes from
                // EmvCodes.getByCode; for example, 3 gives code "3".
                int result = contactlessHelper.completeTransaction(processDataHolder.getContactlessData());
                if (result != 0) {
                    onTransactionProcessError(new ru.fenvavo.aisino_a90lib.transaction.Error(Integer.toString(result),
                            EmvCodes.getByCode(result).toString(), "TransactionProcessError"));
                    return;
                }

                // The hashes must be saved before PIN entry or success is reported, because both
                // result builders read the container from processDataHolder.
                saveEncryptedHashes();

                // result is always 0 at this point, because non-zero values returned above.
                enterPinOrCompletePaymentTransaction(amountForKeyboard, result);

                break;

            case EMV:
                // Hashes are saved before EMV processing starts, so the container is already in
                // place when onTransactionProcessSuccess or onPinEnterSuccess builds the result.
                saveEncryptedHashes();
                data.getEmvCallback().getEmvCallbackTransactionData().setPan(processDataHolder.getMaskedPan());
                // The collector combines command data, the session's transaction type and the
                // working-key data. Results come back through this object's callbacks, and
                // callbackReceiver and statusCallback are passed on for events raised during
                // processing.
                transactionProcessHelper.emvTranProc(new TransactionProcessDataCollector().collect(
                        data, processDataHolder.getTransactionType(),
                        processDataHolder.getDataForWorkingKeyEncryption()),
                        this,
                        callbackReceiver,
                        statusCallback);
                break;

            default:
                // Any other interaction type ends the payment with the generic PAYMENT error.
                onResult(new CommandResult<>(null, new CommandError(ErrorType.PAYMENT.getCode(), ErrorType.PAYMENT.getType(),
                        ErrorType.PAYMENT.getCode())));
        }
    }

    /**
     * Chooses between PIN entry and immediate completion from the output CVM of the contactless
     * data.
     */
    private void enterPinOrCompletePaymentTransaction(String amountForKeyboard, int result) {
        switch (processDataHolder.getContactlessData().getOutputCvm()) {
            // ONLINE_PIN needs the TPK data just as the magnetic-stripe path does, and fails the
            // same way when the working-key data is null.
            case ONLINE_PIN:
                if (processDataHolder.getDataForWorkingKeyEncryption() == null) {
                    onResult(new CommandResult<>(null, new CommandError(ErrorType.PAYMENT.getCode(), ErrorType.PAYMENT.getType(),
                            ErrorType.PAYMENT.getCode())));
                    return;
                }

                apiProvider.getEnterPinHelper().enterPin(this,
                        data.getCurrencyAmount(),
                        amountForKeyboard,
                        processDataHolder.getMaskedPan(),
                        processDataHolder.getDataForWorkingKeyEncryption().getTpkEncryptionData(),
                        data.getPinTimeout(),
                        data.isRequiredOnlinePin(),
                        false,
                        processDataHolder.isPinpad(),
                        Objects.requireNonNullElse(
                                processDataHolder.getConfiguration().getPinLengthsArray(),
                                CrunchConstants.PinLengthes));
                break;

            default:
                // A non-zero result still ends as a transaction-process error. Otherwise success
                // is reported with a TransactionProcessResult built with no fields set, so pin
                // block, KSN and offline flag take that builder's defaults.
                if (result != 0) {
                    onTransactionProcessError(new ru.fenvavo.aisino_a90lib.transaction.Error(Integer.toString(result),
                            EmvCodes.getByCode(result).toString(), "TransactionProcessError"));
                    return;
                }

                onTransactionProcessSuccess(new TransactionProcessResult.Builder().build());
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);

        // The cast holds because every success result built in this class is a
        // PaymentCommandResultData.
        callbackReceiver.onPaymentSuccess((PaymentCommandResultData) result);
    }

    @Override
    public void onError(CommandError commandError) {
        // The display is cleared before the error text is shown, and both steps target the pinpad
        // or the terminal screen according to isPinpad(). Only after that is the error passed to
        // BaseCommand.
        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showError(commandError.getDescription(), ReaderDisplayHelper.ALIGN_CENTER, processDataHolder.isPinpad());

        super.onError(commandError);
    }

    @Override
    public void onPinEnterSuccess(PinEnterResult pinEnterResult) {
        // The flag is computed from the PIN block by StringUtils.isFullZeroStringOrNull and is
        // passed on to the CVM helper.
        boolean isPinBlockEmptyOrNull = StringUtils.isFullZeroStringOrNull(pinEnterResult.getPinBlock());

        // The online flag is the inverse of getbOffline(). Pin block and KSN come from PIN entry,
        // and the hash container comes from the one saved earlier in this run.
        onResult(new CommandResult<>(new PaymentCommandResultData(data.getCardInteractionType(),
                pinEnterResult.getPinBlock(),
                pinEnterResult.getKsn(),
                !pinEnterResult.getbOffline(),
                processDataHolder.getEncryptedHashesContainer(),
                getOutcomeCvmExternal(isPinBlockEmptyOrNull)), null));
    }

    @Override
    public void onTransactionProcessSuccess(TransactionProcessResult transactionProcessResult) {

        // Here the pin-block flag is always false, whatever pin block the transaction process
        // returned.
        onResult(new CommandResult<>(
                new PaymentCommandResultData(data.getCardInteractionType(),
                        transactionProcessResult.getPinBlock(),
                        transactionProcessResult.getKsn(),
                        !transactionProcessResult.getbOffline(),
                        processDataHolder.getEncryptedHashesContainer(),
                        getOutcomeCvmExternal(false)
                ),
                null
        ));
    }

    @Override
    public void onPinEnterError(ru.fenvavo.aisino_a90lib.transaction.Error error) {
        // PIN-entry and transaction-process errors keep their own code and description but always
        // carry the PAYMENT error type.
        onResult(new CommandResult<>(null,
                new CommandError(error.getCode(), error.getDescription(), ErrorType.PAYMENT.getCode())));
    }

    @Override
    public void onTransactionProcessError(ru.fenvavo.aisino_a90lib.transaction.Error error) {
        onResult(new CommandResult<>(null,
                new CommandError(error.getCode(), error.getDescription(), ErrorType.PAYMENT.getCode())));
    }

    @Override
    public void onPinClick(int digit) {

    }

    @Override
    public void onRequiredAdditionalVirtualPinKeyboardSettings(SynchronizeUtils.Synchronization synchronization) {
        callbackReceiver.onRequiredAdditionalVirtualPinKeyboardSettings(synchronization);
    }

    @Override
    public void onPinpadPinEnterStarted() {
        // Reported only through statusCallback; no result is produced here.
        statusCallback.onStatusChanged(TransactionStatus.PINPAD_PIN_ENTER_STARTED);
    }

    /**
     * Reads track 2 first, then the EWK, then two MACs that both depend on it: one for the
     * session's transaction type and one for CANCELLATION. The same EWK is stored both as ewk and
     * as autoReversalEwk. The result replaces whatever container processDataHolder held before.
     */
    private void saveEncryptedHashes() {
        String track2Data = getTrack2Data();

        String ewk = macHelper.getEwk(processDataHolder.getMacData(),
                apiProvider.getDeviceProxy(),
                track2Data,
                processDataHolder.getAmount());
        String mac = calculateMac(processDataHolder.getTransactionType(), ewk, track2Data);
        String autoReversalMac = calculateMac(TransactionType.CANCELLATION, ewk, track2Data);

        processDataHolder.setEncryptedHashesContainer(
                new EncryptedHashesContainer.Builder()
                        .autoReversalMac(autoReversalMac)
                        .mac(mac)
                        .autoReversalEwk(ewk)
                        .ewk(ewk)
                        .build());
    }

    /**
     * Track 2 equivalent data is fetched from the kernel that matches the interaction type.
     * cutByteArray is given the array's own length and the bytes are hex-encoded, so getData()
     * must not be null here.
     */
    private String getTrack2Data() {
        TlvTagResults tlvTagResult = getTlvHelper.getTag(BaseEmvTag.Track2EquivalentData, processDataHolder.getCardInteractionType());

        return CommonConvert.bytes2HexString(ByteUtils.cutByteArray(tlvTagResult.getData(), tlvTagResult.getData().length));
    }

    /**
     * Inputs come from processDataHolder, not from the command data. The amount is converted with
     * String.valueOf, so 2500 becomes "2500".
     */
    private String calculateMac(TransactionType transactionType, String ewk, String track2Data) {
        return macHelper.calculateMac(
                processDataHolder.getExternalTerminalId(),
                String.valueOf(processDataHolder.getAmount()),
                processDataHolder.getMacData(),
                track2Data,
                transactionType,
                ewk);
    }

    /**
     * Combines the interaction type, the contactless data and the card's CVM results tag in a
     * CvmHelper. The helper's internal outcome CVM is then converted to the external OutcomeCvm
     * enum. Reading the tag needs a completed card session, so this runs only while a result is
     * being built.
     */
    private OutcomeCvm getOutcomeCvmExternal(boolean isPinBlockEmptyOrNull) {
        CvmHelper cvmHelper = new CvmHelper(
                processDataHolder.getCardInteractionType(),
                processDataHolder.getContactlessData(),
                getTlvHelper.getTag(BaseEmvTag.CardholderVerificationMethodResult, processDataHolder.getCardInteractionType()).getData()
        );

        return new OutcomeCvmConverter().convert(cvmHelper.getOutcomeCvm(isPinBlockEmptyOrNull));
    }
}
