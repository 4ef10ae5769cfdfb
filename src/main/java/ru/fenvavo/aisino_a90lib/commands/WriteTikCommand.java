package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.WriteTikCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.enums.DukptPinKeyEncryptType;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;

/**
 * Writes the DUKPT initial key (TIK) of a key group to the PED. An encrypted TIK is unwrapped
 * with the transport layer key; the KCV is checked as the check mode says.
 */
public class WriteTikCommand extends BaseCommand<WriteTikCallbackHandler, CommandError, CommandResultData, WriteTikCommandData> {

    /** Slot of the transport layer key that wraps an encrypted TIK. */
    private static final int LAYER_KEY_INDEX = 4;
    /** Key mode of DUKPT keys in the PED. */
    private static final int DUKPT_KEY_MODE = 0x14;

    private final PedApiInterface pedApi;


    public WriteTikCommand(WriteTikCallbackHandler callbackReceiver, WriteTikCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        pedApi = apiProvider.getDeviceProxy().pedApi();
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        int sourceIndex = data.getEncryptType() == DukptPinKeyEncryptType.ENCRYPT ? LAYER_KEY_INDEX : 0;
        int code = pedApi.PEDWriteKey_Api(
                sourceIndex,
                data.getGroupIndex(),
                ByteUtils.hexStringToBytes(data.getKey()),
                DUKPT_KEY_MODE,
                data.getKcvCheckMode().getCode(),
                data.getKcvCheckBuf() == null ? new byte[0] : ByteUtils.hexStringToBytes(data.getKcvCheckBuf()));
        // Zero is success; any other kernel or device code is reported with its EmvCodes text.
        if (code == 0) {
            onResult(new CommandResult<>(new CommandResultData(), null));
        } else {
            onResult(new CommandResult<>(null, new CommandError(
                    "" + code,
                    EmvCodes.getByCode(code).getDescription(),
                    ErrorType.WRITE_DUKPT_KEY.getCode())));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onTikWritten();
    }
}
