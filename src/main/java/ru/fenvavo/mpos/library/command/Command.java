package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * One step of a library flow. The Invoker runs it against the service layer with the handler that
 * turns the service result into callback calls.
 *
 * @param <H> service handler type the step reports to
 */
public interface Command<H extends Handler> {

    /**
     * Starts the step. The outcome reaches the caller only through the handler.
     */
    void execute(H handler);

    /**
     * True when the step may run for the given app callback (its type and the held data fit).
     */
    boolean canBeExecuted(CallbackHandler callbackHandler);

    /**
     * A required step that cannot run makes the flow fail; an optional one is skipped.
     */
    boolean isRequired();

    /**
     * Number of repeats made so far; -1 for a step that counts none.
     */
    default int getRepeatsNumber() {
        return -1;
    }

    default void onRepeatHasBeenMade() {
    }

    /**
     * Two commands are the same step when they are of the same class.
     */
    default boolean isSameCommand(Command command) {
        return command != null && command.getClass() == getClass();
    }
}
