package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;

/**
 * Adds one CA public key to the kernels' shared key store. A key whose data is inconsistent is
 * refused (-1) without reaching the kernels.
 */
public class LoadPublicKeyCommand extends BaseCommand<LoadPublicKeyCallbackHandler, CommandError, CommandResultData, LoadPublicKeyCommandData> {

    private final ContactlessHelper contactlessHelper;


    public LoadPublicKeyCommand(LoadPublicKeyCallbackHandler callbackReceiver, LoadPublicKeyCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        contactlessHelper = new ContactlessHelper();
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        int code = contactlessHelper.addPublicKey(data.getPublicKey());
        // Zero is success; any other kernel or device code is reported with its EmvCodes text.
        if (code == 0) {
            onResult(new CommandResult<>(new CommandResultData(), null));
        } else {
            onResult(new CommandResult<>(null, new CommandError(
                    "" + code,
                    EmvCodes.getByCode(code).getDescription(),
                    ErrorType.LOAD_PUBLIC_KEY.getCode())));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onPublicKeyLoaded();
    }
}
