/*
 * Checks that a key value matches its expected check value. The key is written as a working key
 * into a fixed scratch slot under the given master key index. Eight zero bytes are then
 * DES-encrypted with that slot, and the leading hex characters of the output are compared with the
 * expected KCV. Every outcome, whether write failure, encryption failure, match or mismatch,
 * passes through onResult. Matches and mismatches reach the receiver's onKcvChecked, and failures
 * reach onError.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CheckKcvCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CheckKcvCommandResultData;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;

public class CheckKcvCommand extends BaseCommand<CheckKcvCallbackHandler, CommandError, CheckKcvCommandResultData, CheckKcvCommandData> {
    /**
     * Counted in hex characters, so 6 characters cover the first 3 bytes of the encrypted block.
     */
    private final int KcvLength = 6;
    /**
     * Used both as the write target and as the encoder's key index, so each check overwrites this
     * slot.
     */
    private final int StubKeyIndex = 10;
    /**
     * 8 bytes make one DES block.
     */
    private final int ZerosVectorLength = 8;

    private final PedApiInterface pedApi;

    public CheckKcvCommand(CheckKcvCallbackHandler callbackReceiver, CheckKcvCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        this.pedApi = apiProvider.getDeviceProxy().pedApi();
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The key value arrives as a hex string and is decoded to bytes before the write.
        int resultCode = pedApi.PEDWriteWKey_Api(data.getMasterKeyIndex(), StubKeyIndex, 131, ByteUtils.hexStringToBytes(data.getKeyValue()));

        // Any code other than EMV_OK stops the check before encryption. It is reported as "BadKey"
        // with code -1, so the device's own code is not passed on.
        if (resultCode != EmvCodes.EMV_OK.getCode()) {
            error(new ErrorWithCodeAndMessage("BadKey", -1));
            return;
        }

        Encoder encoder = new DeviceEncoderFactory(null, apiProvider.getDeviceProxy())
                .createEncoder(null, new DataForWorkingKeyEncryption.EncryptionData(EncryptType.DES, StubKeyIndex));
        // Encrypts a block of 8 zero bytes with the key just written.
        Encoder.EncodeResult encodeResult = encoder.encode(ByteUtils.createIdenticalValuesVector(ZerosVectorLength, (byte) 0));
        handleEncodeResult(encodeResult);
    }

    private void handleEncodeResult(Encoder.EncodeResult encodeResult) {
        if (!encodeResult.isSuccessful()) {
            // The encoder's message is kept, but the code is always reported as -1.
            error(new ErrorWithCodeAndMessage(encodeResult.getError().getMessage(), -1));
            return;
        }

        // The output is turned into hex and its first 6 characters are compared exactly with
        // data.getKcv() using String.equals, so letter case must also match. For example, an
        // output starting "8CA64D…" matches only a KCV of "8CA64D".
        success(ByteUtils.bytesToHexString(encodeResult.getResult()).substring(0, KcvLength).equals(data.getKcv()));
    }

    private void success(boolean isKcvMatched) {
        // A mismatch is still a success result carrying false, not an error.
        CheckKcvCommandResultData resultData = new CheckKcvCommandResultData(isKcvMatched);
        CommandResult<CommandError, CheckKcvCommandResultData> commandResult = new CommandResult<>(resultData, null);
        onResult(commandResult);
    }

    private void error(ErrorWithCodeAndMessage error) {
        CommandError commandError = new CommandError("" + error.getCode(), error.getMessage(), ErrorType.CHECK_KCV.getCode());
        CommandResult<CommandError, CheckKcvCommandResultData> commandResult = new CommandResult<>(null, commandError);
        onResult(commandResult);
    }

    @Override
    protected void onSuccess(CheckKcvCommandResultData resultData) {
        super.onSuccess(resultData);
        this.callbackReceiver.onKcvChecked(resultData);
    }
}
