/*
 * Encrypts a caller-supplied string with the key in the session data key slot. The encryption
 * algorithm picks either DES encryption of the hex-decoded input or an ANSI X9.19 MAC over the hex
 * data. Both branches run through the generic result helper, which sends a successful String to
 * success or an error to error. Those two methods wrap the outcome in a CommandResult for
 * onResult, and onSuccess then delivers it to the receiver's onDataEncrypted. If the algorithm
 * matches neither case, no result is produced and onResult is not called.
 */
package ru.fenvavo.aisino_a90lib.commands;

import java9.util.function.Consumer;

import ru.fenvavo.aisino_a90lib.commands.data.EncryptBySessionDataKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.helper.DeviceMacCalculator;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.EncryptBySessionKeyCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.EncryptBySessionDataKeyCallbackHandler;

public class EncryptBySessionDataKeyCommand extends BaseCommand<EncryptBySessionDataKeyCallbackHandler,
        CommandError,
        EncryptBySessionKeyCommandResultData,
        EncryptBySessionDataKeyCommandData> {

    public EncryptBySessionDataKeyCommand(EncryptBySessionDataKeyCallbackHandler callbackReceiver,
                                          EncryptBySessionDataKeyCommandData data,
                                          ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        switch (data.getEncryptionAlgorithm()) {
            case TRIPLE_DES:
                // The encoder uses the same session data key slot as the MAC branch.
                Encoder encoder = new DeviceEncoderFactory(null, apiProvider.getDeviceProxy())
                        .createEncoder(null, new DataForWorkingKeyEncryption.EncryptionData(EncryptType.DES, CrunchConstants.SessionDataKeyIndex));
                // The input is hex-decoded and the encrypted bytes are re-encoded as hex, so both
                // branches deliver a String.
                result(encoder.encode(ByteUtils.hexStringToBytes(data.getFinalStringToEncrypt())), bytes -> success(ByteUtils.bytesToHexString(bytes)));
                break;
            case MAC:
                // The MAC result is already a String and goes straight to success.
                result(new DeviceMacCalculator(apiProvider.getDeviceProxy(), CrunchConstants.SessionDataKeyIndex).calculateMac(
                        data.getFinalStringToEncrypt(), AnsiType.X_9_19, DataFormat.HEX), this::success
                );
                break;
        }
    }

    /**
     * T is byte[] for the encoder and String for the MAC calculator, so one helper routes both
     * kinds of result.
     */
    private <T> void result(AbstractResultWithError<T, ErrorWithCodeAndMessage> result, Consumer<T> whenSuccess) {
        if (result.isSuccessful()) {
            whenSuccess.accept(result.getResult());
        } else {
            error(result.getError());
        }
    }

    private void success(String encrypted) {
        EncryptBySessionKeyCommandResultData resultData = new EncryptBySessionKeyCommandResultData(encrypted);
        CommandResult<CommandError, EncryptBySessionKeyCommandResultData> commandResult = new CommandResult<>(resultData, null);
        onResult(commandResult);
    }

    private void error(ErrorWithCodeAndMessage error) {
        // The numeric code is turned into a string, and the error is tagged with the
        // ENCRYPT_BY_SESSION_DATA_KEY type.
        CommandError commandError = new CommandError("" + error.getCode(), error.getMessage(), ErrorType.ENCRYPT_BY_SESSION_DATA_KEY.getCode());
        CommandResult<CommandError, EncryptBySessionKeyCommandResultData> commandResult = new CommandResult<>(null, commandError);
        onResult(commandResult);
    }

    @Override
    protected void onSuccess(EncryptBySessionKeyCommandResultData resultData) {
        super.onSuccess(resultData);
        this.callbackReceiver.onDataEncrypted(resultData);
    }
}
