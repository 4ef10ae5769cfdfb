/*
 * Removes an app package silently through the device system API, then reports success with empty
 * result data, which reaches the handler as onApkUninstalled.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.UninstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.SystemApiInterface;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;

public class UninstallApkCommand extends BaseCommand<UninstallApkCallbackHandler, CommandError, CommandResultData, UninstallApkCommandData> {

    private SystemApiInterface systemApi;

    public UninstallApkCommand(UninstallApkCallbackHandler callbackReceiver, UninstallApkCommandData commandData, ApiProvider apiProvider) {
        super(callbackReceiver, commandData, apiProvider);
        this.systemApi = apiProvider.getDeviceProxy().systemApi();
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        // The uninstall call's outcome is not inspected, so the success result below follows
        // whenever the call returns without throwing.
        systemApi.silentUnInstallApk_Api(data.getPackageName());
        // The raw CommandResult constructor is used, with empty data and no error.
        CommandResult<CommandError, CommandResultData> result = new CommandResult(new CommandResultData(), null);
        onResult(result);
    }

    @Override
    protected void onSuccess(CommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onApkUninstalled();
    }

}
