/*
 * Handles the library's connection-check result for PaymobAuthorizationHelper. It logs the result
 * and hands it to the helper. On success it lets the helper move on to authorization; otherwise it
 * reports a connection error. A private switch turns a failing result type into a Russian label
 * that is used only in the log line.
 */
package ru.quaralix.paygate.gateoperations.paymob.auth;

import ru.quaralix.paygate.commonUtils.QuaralixLogger;
import ru.fenvavo.mpos.library.external.configuration.CheckConnectionCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;

public class CheckConnectionCallbackHandlerImpl implements CheckConnectionCallbackHandler
{

    /**
     * Set once by the constructor; a null helper would make every callback throw.
     */
    private PaymobAuthorizationHelper mParent = null;

    public CheckConnectionCallbackHandlerImpl(PaymobAuthorizationHelper parent)
    {
        mParent = parent;
    }

    @Override
    public void onCompleted(CheckConnectionExternalResult checkConnectionExternalResult)
    {
        // A null description is logged as an empty string, but the error message below has no such
        // guard, so there a null description shows up as the text null.
        QuaralixLogger.writeLogMessage(new StringBuilder().append("CheckConnectionCallbackHandlerImpl onCompleted resulttype=[")
                .append(checkConnectionExternalResult.getResultType()).append("] description=[")
                .append(checkConnectionExternalResult.getDescription() == null ? "" : checkConnectionExternalResult.getDescription()).append("] isOnlineRegistration=")
                .append(checkConnectionExternalResult.isOnlineRegistration()).toString());
        // Stored before the success check, so the helper keeps the latest result whether or not
        // the check passed.
        mParent.setConnResult(checkConnectionExternalResult);
        if (checkConnectionExternalResult.getResultType() != ResultType.SUCCESSFUL) {
            QuaralixLogger.writeLogMessage("CheckConnectionCallbackHandlerImpl onCompleted result.getResultType() " + resultTypeToStringDescription(checkConnectionExternalResult.getResultType()));
            mParent.setCallbackError("Connection error: " + checkConnectionExternalResult.getDescription());
        }
        else {
            mParent.paymobIsConnected();
        }
    }

    /**
     * Maps each listed ResultType to a Russian label; any value not listed falls out of the switch
     * to the generic unknown-error label.
     */
    private String resultTypeToStringDescription(ResultType resultType)
    {
        switch (resultType) {
            case SUCCESSFUL:
                return "Успешно";
            case ALREADY_AUTHORIZED:
                return "Уже авторизован";
            case DECLINED_BY_HOST:
                return "Отклонено хостом";
            case ISSUER_UNAVAILABLE:
                return "Эмитент недоступен";
            case NEED_READER_PASSWORD:
                return "Необходим пароль";
            case REPEAT_ONLY_CONTACT_TRANSACTION:
                return "Повтор только контактной транзакции";
            case WITH_ERROR:
                return "С ошибкой";
            case WITH_EXCEPTION:
                return "С исключением";
        }
        return "Неизвестная ошибка";
    }

    @Override
    public void onWrongApiCalled()
    {
        QuaralixLogger.writeLogMessage("CheckConnectionCallbackHandlerImpl onWrongApiCalled ");
        mParent.setCallbackError("Wrong method has been called");
    }
}
