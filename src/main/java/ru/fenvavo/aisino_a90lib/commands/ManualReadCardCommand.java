/*
 * Handles a manually entered card. The serialized card data is encrypted under a DK session key
 * built from the BDK constant and a fresh KSN, and an EWK plus two MACs are computed to go with
 * it. execute takes the next KSN, encrypts, records the serialized data length in hex, and
 * collects the hash container. Everything is then reported at once as ManualCardPaymentResultData
 * through a single synchronous onResult. One MacHelper in MANUAL retrieval mode serves the EWK and
 * both MAC calculations.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.ManualPaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.enums.CardDataRetrievalType;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderInputData;
import ru.fenvavo.aisino_a90lib.helper.encryption.mac.MacHelper;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.KsnSingleton;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.ManualCardPaymentResultData;
import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.SessionKeyType;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ManualCardPaymentCallbackHandler;

public class ManualReadCardCommand
        extends BaseCommand<ManualCardPaymentCallbackHandler, CommandError, ManualCardPaymentResultData, ManualPaymentCommandData> {

    /**
     * Built once per command around a DeviceMacCalculator for the current device proxy, in MANUAL
     * card-data retrieval mode.
     */
    private final MacHelper macHelper;

    public ManualReadCardCommand(ManualPaymentCommandData manualPaymentCommandData,
                                 ManualCardPaymentCallbackHandler manualCardPaymentCallbackHandler,
                                 ApiProvider apiProvider) {
        super(manualCardPaymentCallbackHandler, manualPaymentCommandData, apiProvider);
        this.macHelper = new MacHelper(new DeviceMacCalculator(apiProvider.getDeviceProxy()), CardDataRetrievalType.MANUAL);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // Each execute consumes a new KSN from the shared singleton. The same array keys the
        // encryption and is returned hex-encoded in the result, so the ciphertext and the reported
        // KSN always belong together.
        byte[] ksn = KsnSingleton.getInstance().nextKsn();
        byte[] encryptedCardDataBytes = encryptCardData(ksn);
        // The length is the character count of the serialized string before it is extended for
        // encryption. It is written in lowercase hex with no padding: 37 characters give "25" and
        // 16 give "10".
        String dataLength = Integer.toHexString(data.getSerializedCardDataForEncryption().length());

        ManualCardPaymentResultData manualCardPaymentResultData =
                new ManualCardPaymentResultData(ByteUtils.bytesToHexString(encryptedCardDataBytes),
                        dataLength, ByteUtils.bytesToHexString(ksn), collectEncryptedHashesContainer());

        onResult(new CommandResult<>(manualCardPaymentResultData, null));
    }

    @Override
    protected void onSuccess(ManualCardPaymentResultData result) {
        super.onSuccess(result);

        callbackReceiver.onSuccess(result);
    }

    /**
     * The EWK must be obtained first because both MACs take it as input. The first MAC uses the
     * command's transaction type; the second uses CANCELLATION with the same EWK and track 2 data.
     * The container gets the CANCELLATION MAC as autoReversalEwk, and autoReversalMac is left
     * unset.
     */
    private EncryptedHashesContainer collectEncryptedHashesContainer() {
        String ewk = macHelper.getEwk(data.getMacData(),
                apiProvider.getDeviceProxy(),
                data.getTrack2Data(),
                data.getAmount());
        String mac = calculateMac(data.getTransactionType(), ewk, data.getTrack2Data());
        String autoReversalEwk = calculateMac(TransactionType.CANCELLATION, ewk, data.getTrack2Data());

        return new EncryptedHashesContainer.Builder()
                .autoReversalEwk(autoReversalEwk)
                .mac(mac)
                .ewk(ewk)
                .build();
    }

    /**
     * Only the transaction type and EWK change between the two calls. Terminal ID, MAC data and
     * amount all come from the command data, and the amount is converted with String.valueOf, so
     * 1500 becomes "1500".
     */
    private String calculateMac(TransactionType transactionType,
                                String ewk,
                                String track2Data) {

        return macHelper.calculateMac(
                data.getExternalTerminalId(),
                String.valueOf(data.getAmount()),
                data.getMacData(),
                track2Data,
                transactionType,
                ewk);
    }

    /**
     * The factory takes the hex BDK constant as bytes together with the KSN. The DK encoder is
     * created with the TDK encryption data, so getDataForWorkingKeyEncryption must not be null.
     * The card string is converted to bytes and passed through extendByteArray with 8 before
     * encoding, and the encoder's result is returned directly.
     */
    private byte[] encryptCardData(byte[] ksn) {
        final DeviceEncoderFactory deviceEncoderFactory = new DeviceEncoderFactory(
                new DeviceEncoderInputData(ByteUtils.hexStringToBytes(CrunchConstants.Bdk), ksn),
                apiProvider.getDeviceProxy());

        return deviceEncoderFactory.createEncoder(SessionKeyType.DK, data.getDataForWorkingKeyEncryption().getTdkEncryptionData())
                .encode(ByteUtils.extendByteArray(ByteUtils.stringToBytes(data.getSerializedCardDataForEncryption()), 8))
                .getResult();
    }
}
