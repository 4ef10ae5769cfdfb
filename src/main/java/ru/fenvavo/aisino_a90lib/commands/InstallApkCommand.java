/*
 * Installs an APK silently through the device system API, using the file path and package name
 * from InstallApkCommandData. The API's completion callback is turned into a CommandResult:
 * errorCode 1 counts as success and any other value becomes a CommandError. BaseCommand routes a
 * success to onSuccess, which notifies the handler through onApkInstalled.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.InstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;

public class InstallApkCommand
        extends BaseCommand<InstallApkCallbackHandler, CommandError, CommandResultData, InstallApkCommandData> {

    /**
     * Resolved from the device proxy in the constructor and shared by every execute call.
     */
    private SystemApiInterface systemApi;

    public InstallApkCommand(InstallApkCallbackHandler installApkCallbackHandler,
                             InstallApkCommandData installApkCommandData,
                             ApiProvider apiProvider) {
        super(installApkCallbackHandler, installApkCommandData, apiProvider);
        this.systemApi = apiProvider.getDeviceProxy().systemApi();
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // The Runnable is invoked through Thread.run(), not start(). The install call and its
        // callback therefore execute on the same thread that called execute.
        new Thread(new Runnable() {

            @Override
            public void run() {
                systemApi.silentInstallApk_Api(data.getFilePath(),
                        data.getPackageName(),
                        (message, errorCode, errorType) -> {
                            // Any code other than 1 is a failure. The code string is the raw
                            // number (5 becomes "5"), the description comes from
                            // EmvCodes.getByCode, and the error type is passed through exactly as
                            // the API delivered it.
                            if (errorCode != 1) {
                                onResult(new CommandResult<>(null,
                                        new CommandError("" + errorCode,
                                                EmvCodes.getByCode(errorCode).toString(), errorType)));
                            } else {
                                onResult(new CommandResult<>(new CommandResultData(), null));
                            }
                        });
            }
        }).run();
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);

        callbackReceiver.onApkInstalled();
    }
}
