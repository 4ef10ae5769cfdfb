/*
 * Runs GetKsnCommand and LoadPublicKeyCommand through CommandSchedulerImpl with a real InvokerImpl
 * and ConcurrentCommandsQueue, and checks that each result reaches the handler given to its own
 * command. Handlers record into thread-safe lists and count down latches, which the test thread
 * waits on with timeouts. The second test blocks a command inside execute and resets the scheduler
 * while it runs. It then lets the command finish and expects no callback.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ru.fenvavo.aisino_a90lib.commands.Command;
import ru.fenvavo.aisino_a90lib.commands.GetKsnCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadPublicKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.data.GetKsnCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;

/**
 * The scheduler runs queued commands one after the other on the invoker and each reports its
 * result or its error to its own handler.
 */
public class CommandQueueTest {

    /**
     * Breaks the cycle between invoker and scheduler. The invoker gets this callback at
     * construction, and the scheduler is stored into it afterwards, so each finished command is
     * passed on to the scheduler.
     */
    private static final class Scheduler implements CommandShedulerCallback {
        CommandSchedulerImpl scheduler;

        @Override
        public void onCommandExecuted(Command command) {
            scheduler.onCommandExecuted(command);
        }
    }

    private static CommandSchedulerImpl newScheduler() {
        Scheduler callback = new Scheduler();
        callback.scheduler = new CommandSchedulerImpl(new InvokerImpl(callback), new ConcurrentCommandsQueue());
        return callback.scheduler;
    }

    @Test
    public void runsQueuedCommandsWithResultAndError() throws Exception {
        CommandSchedulerImpl scheduler = newScheduler();
        List<String> events = new CopyOnWriteArrayList<>();
        // There is one count per command. Each handler counts down once, on success or on error,
        // so the await below ends when both have answered.
        CountDownLatch done = new CountDownLatch(2);
        // One-element arrays let the anonymous handlers store values that the test thread reads
        // after the latch opens.
        final String[] ksn = new String[1];
        final CommandError[] error = new CommandError[1];

        scheduler.addCommand(new GetKsnCommand(new GetKsnCallbackHandler() {
            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData data) {
                ksn[0] = data.getKsn();
                events.add("ksn");
                done.countDown();
            }

            @Override
            public void onError(CommandError commandError) {
                events.add("ksn error");
                done.countDown();
            }
        }, new GetKsnCommandData.Builder(1).build(), null));

        // A key whose checksum does not match its data is refused before it reaches the kernels.
        PublicKey badKey = new PublicKey("A000000003", "92", "C0FFEE", "03", "0000000000000000000000000000000000000000");
        scheduler.addCommand(new LoadPublicKeyCommand(new LoadPublicKeyCallbackHandler() {
            @Override
            public void onPublicKeyLoaded() {
                events.add("key loaded");
                done.countDown();
            }

            @Override
            public void onError(CommandError commandError) {
                error[0] = commandError;
                events.add("key error");
                done.countDown();
            }
        }, new LoadPublicKeyCommandData.Builder(badKey).build(), null));

        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Each command answers its own handler; the handlers may be called on different threads.
        assertTrue(events.contains("ksn") && events.contains("key error") && events.size() == 2);
        assertNotNull(ksn[0]);
        // The KSN is expected as 20 characters.
        assertEquals(20, ksn[0].length());
        // A refused key reports code -1 with the LOAD_PUBLIC_KEY error type.
        assertEquals("-1", error[0].getCode());
        assertEquals(ErrorType.LOAD_PUBLIC_KEY.getCode(), error[0].getErrorType());
    }

    @Test
    public void resetDropsTheResultOfTheExpiredSession() throws Exception {
        CommandSchedulerImpl scheduler = newScheduler();
        CountDownLatch answered = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        GetKsnCommand command = new GetKsnCommand(new GetKsnCallbackHandler() {
            @Override
            public void onGetKsnSuccess(GetKsnCommandResultData data) {
                answered.countDown();
            }

            @Override
            public void onError(CommandError commandError) {
                answered.countDown();
            }
        }, new GetKsnCommandData.Builder(1).build(), null) {
            // Signals that execution has started, then holds for at most 10 s until released. This
            // makes reset() happen while the command is in flight.
            @Override
            public void execute(InvokerCallback callback) {
                started.countDown();
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag before going on to the real execute.
                    Thread.currentThread().interrupt();
                }
                super.execute(callback);
            }
        };
        scheduler.addCommand(command);
        assertTrue(started.await(10, TimeUnit.SECONDS));
        // Resets while the command is still blocked, then releases it. The result it produces
        // after the reset must not reach the handler within 1 s.
        scheduler.reset();
        release.countDown();
        assertFalse(answered.await(1, TimeUnit.SECONDS));
    }
}
