/*
 * Runs SafetyNet attestation in rounds once started. Each round reads the interval in minutes from
 * the shared security data, or uses 30 if it is unset, and sets the countdown. It then requests
 * attestation with the stored nonce and queues a task on a one-thread executor that counts down
 * minute by minute before starting the next round. close clears the started flag, which ends the
 * countdown within a minute and stops the next round. Retries from SafetyNetHandlerImpl call
 * startSafetyNetAttestation directly and leave the countdown untouched.
 */
package ru.fenvavo.mpos.service.secure.safetynet;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import java9.util.Objects;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.handling.SafetyNetHandler;
import ru.fenvavo.mpos.service.secure.SecurityChecksCallbackHandler;

public class SafetyNetController implements SafetyNetControllerInterface {

    private static final int DEFAULT_INTERVAL = 30; //in minutes

    private final AtomicBoolean started;
    private final ExecutorService executor;
    private final SafetyNetHandler safetyNetHandler;
    private final Context context;

    private final AtomicInteger timeUntilNextCheck;
    private final String safetyNetApiKey;

    public SafetyNetController(Context context,
                               SecurityChecksCallbackHandler securityChecksCallbackHandler,
                               String safetyNetApiKey) {
        this.context = context;
        this.safetyNetHandler = new SafetyNetHandlerImpl(securityChecksCallbackHandler, this::startSafetyNetAttestation);
        this.executor = Executors.newScheduledThreadPool(1);
        this.started = new AtomicBoolean(false);
        this.timeUntilNextCheck = new AtomicInteger();
        this.safetyNetApiKey = safetyNetApiKey;
    }

    /**
     * With an interval of 30, decrementAndGet yields 29 down to 1 with a one-minute sleep each
     * time, so the next round runs about 29 minutes later; an interval of 1 or less skips the
     * wait. If the thread is interrupted, the loop ends early and the action still runs while
     * started.
     */
    private void makeScheduledAction(Runnable action) {
        try {
            while (timeUntilNextCheck.decrementAndGet() > 0 && started.get()) {
                Thread.sleep(TimeUnit.MINUTES.toMillis(1));
            }
        } catch (InterruptedException cause) {
            Logger.w("Countdown error: %s", cause.getMessage());
        }
        if (started.get()) {
            action.run();
        }
    }

    @Override
    public void start() {
        // getAndSet lets only one caller flip the flag. A second start while running throws, but
        // after close the flag is false again and start may be called.
        if (started.getAndSet(true)) {
            throw new IllegalStateException("Already started");
        }
        startAttestation();
    }

    @Override
    public void close() {
        started.set(false);
    }

    private void startAttestation() {
        Integer safetyNetChecksInterval = DataHolder.getInstance()
                .getSecurityDataHolder()
                .getSafetyNetChecksInterval();
        safetyNetChecksInterval = Objects.requireNonNullElse(safetyNetChecksInterval, DEFAULT_INTERVAL);
        this.timeUntilNextCheck.set(safetyNetChecksInterval);
        startSafetyNetAttestation();
        // The queued task runs on the executor thread and calls startAttestation again, which
        // queues the following round on the same single thread.
        executor.submit(() -> makeScheduledAction(this::startAttestation));
    }

    private void startSafetyNetAttestation() {
        byte[] nonce = DataHolder.getInstance()
                .getSecurityDataHolder()
                .getSafetyNetNonce();
        // A missing nonce is reported as an input error, which clears stored data and reports an
        // incomplete check without retrying.
        if (nonce == null) {
            safetyNetHandler.onIncorrectInputData("Error: got null nonce value");
            return;
        }
        new SafetyNetHelper(context, safetyNetApiKey)
                .startAttestation(safetyNetHandler, nonce);
    }

}
