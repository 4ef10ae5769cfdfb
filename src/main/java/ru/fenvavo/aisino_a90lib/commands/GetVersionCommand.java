/*
 * Reads every version the device system API reports, as a Bundle, and joins them into one string
 * result. execute first calls BaseCommand.execute. A null Bundle is reported as an error;
 * otherwise the joined string is wrapped in GetVersionCommandResultData. Both outcomes go through
 * onResult, and a success reaches the handler's onGetVersionSuccess via onSuccess.
 */
package ru.fenvavo.aisino_a90lib.commands;

import android.os.Bundle;

import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.ApiVersionKey;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;

public class GetVersionCommand extends BaseCommand<GetVersionCallbackHandler, CommandError, GetVersionCommandResultData, CommandData> {

    /**
     * Taken from the device proxy once at construction and reused by every execute call.
     */
    private SystemApiInterface systemApi;

    public GetVersionCommand(GetVersionCallbackHandler getVersionCallbackHandler,
                             CommandData commandData,
                             ApiProvider apiProvider) {
        super(getVersionCallbackHandler, commandData, apiProvider);
        this.systemApi = apiProvider.getDeviceProxy().systemApi();
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        Bundle versionsBundle = systemApi.GetAllVersion_Api();
        // A null Bundle ends the command with the UNKNOWN EMV code, turned into a string by
        // concatenation, and the GET_VERSION error type; the early return keeps the joining step
        // from running on null.
        if (versionsBundle == null) {
            onResult(new CommandResult<>(null,
                    new CommandError("" + EmvCodes.UNKNOWN.getCode(), "versions Bundle is null",
                            ErrorType.GET_VERSION.getCode())));
            return;
        }

        String combinedVersion = combineVersionFromBundle(versionsBundle);
        GetVersionCommandResultData commandResultData = new GetVersionCommandResultData(combinedVersion);
        onResult(new CommandResult<>(commandResultData, null));
    }

    /**
     * Appends one "key:value;" entry for each ApiVersionKey, in enum declaration order. A key
     * absent from the Bundle gives a null from getString, which String.format prints as "null".
     * For example, with k1 holding "1.2" and k2 missing, the result is "k1:1.2;k2:null;". An empty
     * Bundle still yields one entry per key.
     */
    private String combineVersionFromBundle(Bundle bundle) {
        StringBuilder stringBuilder = new StringBuilder();
        for (ApiVersionKey versionKey : ApiVersionKey.values()) {
            String version = bundle.getString(versionKey.getKey());
            stringBuilder.append(String.format("%s:%s;", versionKey.getKey(), version));
        }
        return stringBuilder.toString();
    }

    @Override
    protected void onSuccess(GetVersionCommandResultData result) {
        super.onSuccess(result);

        callbackReceiver.onGetVersionSuccess(result);
    }
}
