/*
 * Writes a DES session key under a given master key index, either into the PED alone or into the
 * external pinpad followed by the PED, depending on data.isPinpad(). The strategy methods return a
 * device status code. execute() maps 0 to an empty success result and any other code to a
 * CommandError in the LOAD_DES_DATA_KEY category. Unlike the master key write, these calls pass
 * the DES mode before the key bytes and take no key-type or buffer argument.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.LoadDesSessionKeyCommandData;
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
import ru.fenvavo.logger.Logger;

public class WriteDesSessionKeyCommand
        extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, LoadDesSessionKeyCommandData> {

    private PedApiInterface pedApi;
    private PinpadApiInterface pinpadApi;

    public WriteDesSessionKeyCommand(
            LoadKeysCallbackHandler callbackReceiver,
            LoadDesSessionKeyCommandData data,
            ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        pedApi = apiProvider.getDeviceProxy().pedApi();
        pinpadApi = apiProvider.getDeviceProxy().pinpadApi();
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        int code;
        // Exactly one strategy runs here; on the pinpad branch the PED write is chained inside
        // pinpadStrategy.
        if (data.isPinpad()) {
            code = pinpadStrategy();
        } else {
            code = pedStrategy();
        }
        if (code != 0) {
            error(code);
        } else {
            success();
        }
    }

    /**
     * Order matters: the pinpad is written first and the PED only if that returned 0, so a PED
     * failure after a pinpad success leaves the new key on the pinpad only.
     */
    private int pinpadStrategy() {
        Logger.d("Pinpad strategy was started");
        // -11 is returned when the connection check, which may try a reset, still fails; no write
        // is attempted then.
        if (!apiProvider.getPinpadDriverClient().checkConnectionWithTryingToResetConnectionIfStopped()) {
            return -11;
        }
        int code = pinpadApi.PPWriteWKey_Api(
                data.getMasterKeyIndex(),
                data.getKeyIndex(),
                data.getDesMode(),
                ByteUtils.hexStringToBytes(data.getKeyValue()));
        if (code != 0) {
            return code;
        }
        return pedStrategy();
    }

    private int pedStrategy() {
        Logger.d("Ped strategy was started");
        // The hex key string is decoded on every call, so on the pinpad path it is decoded twice,
        // once per device.
        return pedApi.PEDWriteWKey_Api(
                data.getMasterKeyIndex(),
                data.getKeyIndex(),
                data.getDesMode(),
                ByteUtils.hexStringToBytes(data.getKeyValue()));
    }

    private void success() {
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    /**
     * The error carries the code as a string, the EmvCodes message for it, and the
     * LOAD_DES_DATA_KEY category.
     */
    private void error(int code) {
        onResult(new CommandResult<>(
                null,
                new CommandError(
                        "" + code,
                        EmvCodes.getByCode(code).toString(),
                        ErrorType.LOAD_DES_DATA_KEY.getCode())));
    }

    /**
     * After the base handling, notifies the receiver through onKeysLoaded.
     */
    @Override
    protected void onSuccess(CommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onKeysLoaded();
    }

}
