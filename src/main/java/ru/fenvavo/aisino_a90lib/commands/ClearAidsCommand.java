/*
 * Clears the AID lists in two steps, using kernel helpers the command creates itself. execute asks
 * the contact helper first and calls the contactless helper only if that returned 0, then hands a
 * CommandResult to onResult. The first nonzero code, from whichever step failed, is the one
 * reported, so a contact failure leaves the contactless AIDs untouched. onSuccess adds the
 * handler's onAidsCleaned call after the base class's own handling.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.ClearAidsCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;

/**
 * Removes every AID from the contact kernel and from each contactless kernel.
 */
public class ClearAidsCommand extends BaseCommand<ClearAidsCallbackHandler, CommandError, CommandResultData, ClearAidsCommandData> {

    private final ContactHelper contactHelper;
    private final ContactlessHelper contactlessHelper;


    public ClearAidsCommand(ClearAidsCallbackHandler callbackReceiver, ClearAidsCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        contactHelper = new ContactHelper();
        contactlessHelper = new ContactlessHelper();
    }

    @Override
    public void execute(InvokerCallback callback) {
        super.execute(callback);
        int code = contactHelper.clearApplications();
        // A contact failure, say -1, skips this step and stays in code to be reported.
        if (code == 0) {
            code = contactlessHelper.clearAids();
        }
        // Zero is success; any other kernel or device code is reported with its EmvCodes text.
        if (code == 0) {
            onResult(new CommandResult<>(new CommandResultData(), null));
        } else {
            // The code goes out as text, so -1 becomes "-1", under the LOAD_AID error type that
            // LoadAidCommand also uses.
            onResult(new CommandResult<>(null, new CommandError(
                    "" + code,
                    EmvCodes.getByCode(code).getDescription(),
                    ErrorType.LOAD_AID.getCode())));
        }
    }

    @Override
    protected void onSuccess(CommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onAidsCleaned();
    }
}
