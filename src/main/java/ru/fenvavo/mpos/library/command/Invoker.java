/*
 * Runs commands one at a time on a single background thread, logging each command's class name
 * before queuing it.
 */
package ru.fenvavo.mpos.library.command;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.handling.Handler;

public class Invoker {
    private static final Logger log = LoggerFactory.getLogger(Invoker.class);
    /**
     * One worker thread, so queued commands run in submission order and never overlap.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public <S extends Handler<? extends InternalResult>> void execute(Command command, S handler) {
        log.info(command.getClass().getSimpleName());
        ru.fenvavo.logger.Logger.i("Invoker: %s", command.getClass().getSimpleName());
        // Returns at once; the command and its handler callback run later on the worker thread.
        executor.execute(() -> command.execute(handler));
    }
}
