/*
 * Loads a key into the PED and, when data.isPinpad() is set, also into the external pinpad,
 * reporting success or a LOAD_KEYS error through onResult. On the pinpad path the hex key bytes
 * are first run through PEDDes_Api under the master key index. That output goes to the pinpad with
 * PPWriteMKey_Api, and only then is the decoded key written to the PED. PEDDes_Api and the PED
 * write both use the fixed mode 0x83, and the PED write always passes 4 as its key index argument
 * instead of data.getKeyIndex().
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.WriteTlkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;

public class WriteTlkCommand
        extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, WriteTlkCommandData> {

    private PedApiInterface pedApi;
    private PinpadApiInterface pinpadApi;

    public WriteTlkCommand(LoadKeysCallbackHandler callbackReceiver, WriteTlkCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        pedApi = apiProvider.getDeviceProxy().pedApi();
        pinpadApi = apiProvider.getDeviceProxy().pinpadApi();
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        int code;
        if (data.isPinpad()) {
            code = pinpadStrategy();
        } else {
            code = pedStrategy();
        }
        // A 0 from either strategy yields empty result data; any other code, including -11 from a
        // failed connection check, becomes a CommandError whose message comes from EmvCodes.
        if (code == 0) {
            onResult(new CommandResult<>(new CommandResultData(), null));
        } else {
            onResult(new CommandResult<>(
                    null,
                    new CommandError(
                            "" + code,
                            EmvCodes.getByCode(code).toString(),
                            ErrorType.LOAD_KEYS.getCode())));
        }
    }

    @Override
    protected void onSuccess(CommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onKeysLoaded();
    }

    private int pinpadStrategy() {
        if (!apiProvider.getPinpadDriverClient().checkConnectionWithTryingToResetConnectionIfStopped()) {
            return -11;
        }
        // Sized by the hex string's length, not by the decoded byte count: a 32-character hex key
        // gives 16 input bytes but a 32-byte buffer, and the whole buffer is then passed to
        // PPWriteMKey_Api.
        byte[] keyBuffer = new byte[data.getKeyValue().length()];
        // PEDDes_Api must return 0 before the pinpad is touched; any other code is returned
        // unchanged.
        int code = getClearLayerKeyValue(keyBuffer);
        if (code != 0) {
            return code;
        }
        // The pinpad receives the PEDDes_Api output under data.getKeyIndex(), with 3 as the second
        // argument.
        code = pinpadApi.PPWriteMKey_Api(
                data.getKeyIndex(),
                3,
                keyBuffer);
        if (code != 0) {
            return code;
        }
        // The PED write comes last, so a pinpad failure stops before the PED is written.
        return pedStrategy();
    }

    private int pedStrategy() {
        // Writes the hex-decoded key as given, not the PEDDes_Api output. The master key index
        // comes first, followed by the fixed values 4, 1, 0x83 and a fresh two-byte array.
        return pedApi.PEDWriteKey_Api(
                data.getMasterKeyIndex(),
                4,
                ByteUtils.hexStringToBytes(data.getKeyValue()),
                1,
                0x83,
                new byte[]{(byte) 0xff, 0x00});
    }

    /**
     * Fills the caller's keyBuffer as PEDDes_Api output and returns that call's status; the caller
     * must size the buffer.
     */
    private int getClearLayerKeyValue(byte[] keyBuffer) {
        byte[] keyValue = ByteUtils.hexStringToBytes(data.getKeyValue());
        return pedApi.PEDDes_Api(
                data.getMasterKeyIndex(),
                0x83,
                1,
                keyValue,
                keyValue.length,
                keyBuffer);
    }

}
