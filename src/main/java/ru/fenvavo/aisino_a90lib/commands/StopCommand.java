/*
 * Stops ongoing device activity: it clears the reader LED, stops the pinpad driver when the
 * request says a pinpad is connected, and then reports success at once, which reaches the handler
 * as onStopped.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.StopCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;

public class StopCommand extends BaseCommand<StopCallbackHandler, CommandError, CommandResultData, StopCommandData> {

    public StopCommand(StopCallbackHandler callbackReceiver, StopCommandData commandData, ApiProvider apiProvider) {
        super(callbackReceiver, commandData, apiProvider);
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        apiProvider.getReaderDisplayHelper().clearLed();

        if (data.isPinpadConnected()) {
            apiProvider.getPinpadDriverClient().stop();
        }

        // Success is reported with empty result data regardless of what the pinpad stop did.
        onResult(new CommandResult<>(new CommandResultData(), null));
    }

    @Override
    protected void onSuccess(CommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onStopped();
    }

}
