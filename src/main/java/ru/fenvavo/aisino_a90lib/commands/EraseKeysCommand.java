/*
 * Reports key erasure. execute immediately passes an empty success result to onResult, and
 * onSuccess logs it and calls the receiver's onKeysErased.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.EraseKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.device.PedApiInterface;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;

public class EraseKeysCommand extends BaseCommand<EraseKeysCallbackHandler,
        CommandError,
        CommandResultData,
        EraseKeysCommandData> {

    private PedApiInterface pedApi;

    public EraseKeysCommand(EraseKeysCallbackHandler callbackReceiver, EraseKeysCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        // The PED interface is looked up once, from the device proxy, at construction.
        this.pedApi = apiProvider.getDeviceProxy().pedApi();

    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // The result is delivered synchronously, so the invoker callback runs before execute
        // returns.
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData resultData) {
        // The empty result data is only logged; the receiver gets a call with no arguments.
        super.onSuccess(resultData);
        this.callbackReceiver.onKeysErased();
    }
}
