/*
 * Completes a card transaction after the host has replied. The command shows a "completing"
 * message, turns the host's response code, authorisation code, script and issuer authentication
 * data into byte buffers, and sends the issuer results through the contact or contactless helper
 * depending on how the card was read. A return code of 0 or -9 becomes a success result carrying a
 * CompleteType and a CompleteAction; any other code becomes a CommandError. onSuccess and onError
 * update the reader display before handing the result to the receiver.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.vanstone.utils.ByteUtils;
import com.vanstone.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.DictionaryHolder;
import ru.fenvavo.aisino_a90lib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.contact.ContactHelper;
import ru.fenvavo.aisino_a90lib.helper.contactless.ContactlessHelper;
import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.aisino_common.enums.CompleteAction;
import ru.fenvavo.aisino_common.enums.CompleteType;
import ru.fenvavo.aisino_common.enums.HostResponse;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.logger.Logger;

public class CompleteTransactionCommand extends BaseCommand<CompleteTransactionCallbackHandler,
        CommandError,
        CompleteTransactionCommandResultData,
        CompleteTransactionCommandData> {

    /**
     * The contact helper is created at field initialisation and the contactless helper in the
     * constructor; each command has its own instances.
     */
    private ContactHelper contactHelper = new ContactHelper();
    private ReaderDisplayHelper readerDisplayHelper;
    private ContactlessHelper contactlessHelper;
    private ProcessDataHolder processDataHolder;

    public CompleteTransactionCommand(CompleteTransactionCallbackHandler callbackReceiver,
                                      ProcessDataHolder processDataHolder,
                                      CompleteTransactionCommandData data,
                                      ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
        this.readerDisplayHelper = apiProvider.getReaderDisplayHelper();
        this.contactlessHelper = new ContactlessHelper();
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        readerDisplayHelper.clearScreen(processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(0, DictionaryHolder.getString(MessageAisino.AisinoA90CompletingTransaction), processDataHolder.isPinpad());

        // If the interaction type matches no case below, retCode stays 0 and takes the success
        // branch.
        int retCode = 0;
        int hostResponse = data.getHostResponseCode().getCode();
        // Fixed-size buffers filled by strcpy: 2 bytes for the response code and 128 for the
        // authorisation code.
        byte[] rspCode = new byte[2];
        byte[] authCode = new byte[128];
        ByteUtils.strcpy(rspCode, data.getRspCode());
        ByteUtils.strcpy(authCode, data.getAuthCode());
        // The script and issuer authentication data are converted from strings, and their lengths
        // are taken from the converted arrays, not from the input strings.
        byte[] script = CommonConvert.ascStringToBCD(data.getScript());
        int iScriptLen = script.length;
        // The length is measured on the filled 128-byte buffer, not taken from the source string.
        int iAuthCodeLen = ByteUtils.strlen(authCode);
        byte[] iauthData = CommonConvert.ascStringToBCD(data.getiAuthData());
        int iauthDataLen = iauthData.length;
        switch (data.getCardInteractionType()) {
            case EMV:
                // The host response code is narrowed to a byte on the contact path; the
                // contactless path receives it as an int.
                retCode = contactHelper.sendIssuerResults((byte) hostResponse,      //host response
                        rspCode,                                //response ascii code
                        authCode, iAuthCodeLen,                 //Authorised code
                        iauthData, iauthDataLen,
                        script, iScriptLen);                    //Script command data
                break;
            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV:
                // A one-element array serves as an output parameter that the helper fills with
                // script flags. Here it is only logged, in binary.
                int[] iScriptFlg = new int[1];
                // This path passes only the lengths of the authentication data and script,
                // together with the contactless data prepared earlier in processDataHolder.
                retCode = contactlessHelper.sendIssuerResults(processDataHolder.getContactlessData(), //pre process data
                        hostResponse,
                        iauthDataLen,
                        iScriptLen,
                        iScriptFlg);
                Logger.d(String.format("Need to load scripts: %s", Integer.toBinaryString(iScriptFlg[0])));
                break;
        }
        // The action is computed before the branch but is only used in the success result.
        CompleteAction action = getAction(data.getHostResponseCode(), retCode);
        // -9 is reported as a success as well; CompleteType.getByCode maps it to its own type.
        if (retCode == 0 || retCode == -9) {
            onResult(new CommandResult<>(new CompleteTransactionCommandResultData(CompleteType.getByCode(retCode), action), null));
        } else {
            // The EmvCodes description becomes the error text, which onError also shows on screen.
            onResult(new CommandResult<>(null, new CommandError("" + retCode, EmvCodes.getByCode(retCode).getDescription(), ErrorType.COMPLETE_TRANSACTION.getCode())));
        }
    }

    /**
     * The second argument receives the return code. For example, return code 0 gives NO_REQUIRES
     * for any host response, and -9 with ONLINE_APPROVE or ONLINE_REFER gives REVERSAL.
     */
    private CompleteAction getAction(HostResponse hostResponse, int completeType) {
        if (completeType == 0) {
            return CompleteAction.NO_REQUIRES;
        }
        switch (hostResponse) {
            case ONLINE_APPROVE:
            case ONLINE_REFER:
                return CompleteAction.REVERSAL;
            default:
                return CompleteAction.NO_REQUIRES;
        }
    }

    @Override
    protected void onSuccess(CompleteTransactionCommandResultData resultData) {
        super.onSuccess(resultData);
        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(0, getResultMessage(resultData.getCompleteType()), processDataHolder.isPinpad());
        readerDisplayHelper.showMessage(1, "", processDataHolder.isPinpad());
        this.callbackReceiver.onTransactionCompleted(resultData);
    }

    @Override
    protected void onError(CommandError error) {
        // The error is shown on the display before super.onError logs it and informs the receiver.
        readerDisplayHelper.clearFull(processDataHolder.isPinpad());
        readerDisplayHelper.showError(error.getDescription(), ReaderDisplayHelper.ALIGN_CENTER, processDataHolder.isPinpad());
        super.onError(error);
    }

    /**
     * Only APPROVED shows the completed message; every other type shows declined.
     */
    private String getResultMessage(CompleteType completeType) {
        MessageAisino message;
        switch (completeType) {
            case APPROVED:
                message = MessageAisino.AisinoPinpadCompleted;
                break;
            default:
                message = MessageAisino.AisinoPinpadDeclined;
        }
        return DictionaryHolder.getString(message);
    }
}
