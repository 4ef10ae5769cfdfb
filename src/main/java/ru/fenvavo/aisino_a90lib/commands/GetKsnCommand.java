/*
 * Returns the current KSN held by KsnSingleton as a hex string, synchronously within execute, with
 * no error path.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.GetKsnCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.KsnSingleton;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;

public class GetKsnCommand extends BaseCommand<GetKsnCallbackHandler, CommandError, GetKsnCommandResultData,
        GetKsnCommandData> {

    public GetKsnCommand(GetKsnCallbackHandler callbackReceiver, GetKsnCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        // This is the process-wide KSN, not the one carried in a card read result.
        String ksn = ByteUtils.bytesToHexString(KsnSingleton.getInstance().getKsn());
        GetKsnCommandResultData resultData = new GetKsnCommandResultData(ksn);
        onResult(new CommandResult<>(resultData, null));
    }

    @Override
    protected void onSuccess(GetKsnCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onGetKsnSuccess(result);
    }
}
