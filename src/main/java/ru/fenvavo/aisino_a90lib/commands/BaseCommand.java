/*
 * Base class for device commands. The constructor stores the error callback receiver, the input
 * data and the API provider. The invoker then binds a session with setSession and calls execute,
 * which stores the invoker callback and marks the command started. Subclasses wrap their outcome
 * in a CommandResult and pass it to onResult. onResult tells the invoker the command finished,
 * drops the result if the session has expired, and otherwise routes it to onError or onSuccess.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_a90lib.commands.handlers.CommandHandler;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.Session;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ErrorCallback;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public abstract class BaseCommand<ErrCallback extends ErrorCallback,
        Error extends CommandError,
        ResultData extends CommandResultData,
        Data extends CommandData> implements Command, CommandHandler<Error, ResultData> {
    /**
     * The tag uses the runtime subclass name, so each command logs under its own tag.
     */
    private final TaggedLogger logger = Logger.tag("AisinoLibrary: " + this.getClass().getSimpleName());
    /**
     * Set only by expire() and never cleared here.
     */
    protected boolean expired;
    /**
     * Becomes true on the first execute and stays true.
     */
    private boolean started = false;
    protected Session session;

    protected ErrCallback callbackReceiver;
    protected Data data;
    protected ApiProvider apiProvider;
    protected InvokerCallback invokerCallback;

    public BaseCommand(ErrCallback callbackReceiver, Data data, ApiProvider apiProvider) {
        this.callbackReceiver = callbackReceiver;
        this.data = data;
        this.apiProvider = apiProvider;
    }

    @Override
    public void expire() {
        this.expired = true;
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public boolean isExpire(Session session) {
        // The command counts as stale if it is asked about a different session (compared with
        // equals on the argument) or if expire() was called, even for its own session.
        return !session.equals(this.session) || expired;
    }

    @Override
    public void execute(InvokerCallback callback) {
        // Subclass overrides call this first, so the invoker callback is stored before any of them
        // can reach onResult.
        this.invokerCallback = callback;
        started = true;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
    }

    @Override
    public String getTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onResult(CommandResult<Error, ResultData> result) {
        // The invoker is notified before the expiry check, so it learns the command finished even
        // when the result is then discarded.
        if (this.invokerCallback != null) {
            this.invokerCallback.onCommandExecuted(this);
        }

        // Requires setSession to have run. This checks the session object's own state, separate
        // from this command's expired flag.
        if (session.isExpired()) {
            logger.w("CommandExpired: %s, on invokerCallback %s and session %s", result.toString(), invokerCallback, session);
            return;
        }

        // A non-null error wins, and any result data in the same result is ignored.
        if (result.getError() != null) {
            onError(result.getError());
        } else {
            onSuccess(result.getResultData());
        }
    }

    protected void unsupportedOperation(CommandResult<Error, ResultData> result) {
        onResult(result);
    }

    /**
     * The default only logs, and the lambda defers building the string. Subclasses override this
     * to hand the data to their receiver.
     */
    protected void onSuccess(ResultData data) {
        logger.i(() -> "Success: " + data.toString());
    }

    protected void onError(Error e) {
        logger.e(e.toString());
        callbackReceiver.onError(e);
    }

    @Override
    public String toString() {
        return String.format("Command: %s; Data: %s", getTag(), data);
    }
}
