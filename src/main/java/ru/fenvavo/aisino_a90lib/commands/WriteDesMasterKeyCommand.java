/*
 * Writes a DES master key into the terminal's PED, or, when data.isPinpad() is set, first into the
 * external pinpad and then into the PED. execute() picks the path, and each strategy returns a
 * device status code that the code treats as success only when it is 0. execute() then turns that
 * code into one result through success() or error(). The device proxies are fetched once in the
 * constructor, and the hex key string is decoded to bytes right before each write.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.LoadDesMasterKeyCommandData;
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
import ru.fenvavo.logger.TaggedLogger;

public class WriteDesMasterKeyCommand
        extends BaseCommand<LoadKeysCallbackHandler, CommandError, CommandResultData, LoadDesMasterKeyCommandData> {

    /**
     * The tag is built from the runtime class name, giving for example "AisinoLibrary:
     * WriteDesMasterKeyCommand".
     */
    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + getClass().getSimpleName());
    private PedApiInterface pedApi;
    private PinpadApiInterface pinpadApi;

    public WriteDesMasterKeyCommand(
            LoadKeysCallbackHandler callbackReceiver,
            LoadDesMasterKeyCommandData data,
            ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        pedApi = apiProvider.getDeviceProxy().pedApi();
        pinpadApi = apiProvider.getDeviceProxy().pinpadApi();
    }

    @Override
    public void execute(InvokerCallback callback) {
        // Hands the invoker callback to the base class before any device call is made.
        super.execute(callback);
        int code;
        // The same two-byte array and key type 1 are passed to both writes, so on the pinpad path
        // the PED call receives the array exactly as the pinpad call left it.
        byte[] keyBuffer = new byte[]{(byte) 0xff, 0x00};
        int keyType = 1;
        if (data.isPinpad()) {
            code = pinpadStrategy(keyBuffer, keyType);
        } else {
            code = pedStrategy(keyBuffer, keyType);
        }
        // Any nonzero code is reported as an error, including the -11 returned when the pinpad
        // connection check fails; only 0 reaches success().
        if (code != 0) {
            error(code);
        } else {
            success();
        }
    }

    /**
     * The PED write happens only after the pinpad returns 0. A pinpad failure returns its code
     * without touching the PED, while a PED failure after a pinpad success leaves the new key on
     * the pinpad only.
     */
    private int pinpadStrategy(byte[] keyBuffer, int keyType) {
        logger.d("Pinpad strategy was started");
        // The check may try to reset a stopped connection; if it still reports false, -11 is
        // returned and no key is written.
        if (!apiProvider.getPinpadDriverClient().checkConnectionWithTryingToResetConnectionIfStopped()) {
            return -11;
        }
        int code = pinpadApi.PPWriteKey_Api(
                data.getMasterKeyIndex(),
                data.getKeyIndex(),
                ByteUtils.hexStringToBytes(data.getKeyValue()),
                keyType,
                data.getDesMode(),
                keyBuffer);
        if (code != 0) {
            return code;
        }
        return pedStrategy(keyBuffer, keyType);
    }

    private int pedStrategy(byte[] keyBuffer, int keyType) {
        logger.d("Ped strategy was started");
        return pedApi.PEDWriteKey_Api(
                data.getMasterKeyIndex(),
                data.getKeyIndex(),
                ByteUtils.hexStringToBytes(data.getKeyValue()),
                keyType,
                data.getDesMode(),
                keyBuffer);
    }

    private void success() {
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    /**
     * The numeric code becomes the error's string code, its EmvCodes entry supplies the message,
     * and the category is always LOAD_DES_MASTER_KEY.
     */
    private void error(int code) {
        onResult(new CommandResult<>(
                null,
                new CommandError(
                        "" + code,
                        EmvCodes.getByCode(code).toString(),
                        ErrorType.LOAD_DES_MASTER_KEY.getCode())));
    }

    /**
     * After the base handling, tells the callback receiver that keys were loaded.
     */
    @Override
    protected void onSuccess(CommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onKeysLoaded();
    }

}
