/*
 * Runs the configured device-integrity detectors periodically on one background thread and reports
 * the first violation found. The constructor maps each SecurityConstraintChecks value to a
 * detector plus a setter on SecurityState. start schedules performDetection, which walks the
 * configured checks in order, flags the matching field on the shared SecurityState held by
 * DataHolder and calls the handler. close stops future runs.
 */
package ru.fenvavo.mpos.service.secure;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import java9.util.Objects;
import java9.util.function.Consumer;
import java9.util.stream.Stream;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.secure.SecurityConstraintChecks;
import ru.fenvavo.mpos.service.commons.data.secure.SecurityConstraintChecksConfiguration;
import ru.fenvavo.mpos.service.data.DataHolder;
import ru.fenvavo.mpos.service.data.secure.SecurityState;
import ru.fenvavo.mpos.service.handling.SecurityConstraintCheckHandler;

public class SecurityConstraintsChecksController {
    /**
     * Seconds between runs when the configuration gives zero or a negative interval.
     */
    private final static int DEFAULT_INTERVAL = 180;

    private final int securityChecksIntervalSeconds;
    private final SecurityConstraintChecks[] securityConstraintChecks;
    private final HashMap<SecurityConstraintChecks, DetectorEnvironment> detectorsMap;
    private final ScheduledExecutorService scheduledExecutorService;
    private final SecurityConstraintCheckHandler securityConstraintCheckHandler;

    public SecurityConstraintsChecksController(final SecurityConstraintCheckHandler securityConstraintCheckHandler,
                                               final SecurityConstraintChecksConfiguration securityConstraintChecksConfiguration,
                                               final Context context) {
        securityChecksIntervalSeconds = securityConstraintChecksConfiguration.getSecurityChecksIntervalSeconds();
        securityConstraintChecks = securityConstraintChecksConfiguration.getSecurityConstraintChecks();
        this.securityConstraintCheckHandler = securityConstraintCheckHandler;

        // Only ROOT, FRAMEWORKS and SIDE_INSTALLER get entries; any other configured check finds
        // no detector and is skipped.
        detectorsMap = new HashMap<SecurityConstraintChecks, DetectorEnvironment>() {{
            put(
                    SecurityConstraintChecks.ROOT,
                    new DetectorEnvironment(new RootDetector(context), SecurityState::setRoot)
            );
            put(
                    SecurityConstraintChecks.FRAMEWORKS,
                    new DetectorEnvironment(new FrameworksDetector(context), SecurityState::setFrameworks)
            );
            put(
                    SecurityConstraintChecks.SIDE_INSTALLER,
                    new DetectorEnvironment(new SideInstallDetector(context), SecurityState::setSideInstall)
            );

        }};
        // A single thread means runs never overlap, and SecurityState is written from this thread,
        // not from the caller's.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    public void start() {
        int intervalSeconds = (securityChecksIntervalSeconds <= 0) ? DEFAULT_INTERVAL : securityChecksIntervalSeconds;
        // The first run is immediate (delay 0). For example, an interval of 0 becomes 180, giving
        // runs at 0 s, 180 s and 360 s. Calling start twice schedules two repeating tasks. If a
        // run throws, the executor suppresses all later runs of that task.
        scheduledExecutorService.scheduleAtFixedRate(this::performDetection, 0, intervalSeconds, TimeUnit.SECONDS);
    }

    @SuppressWarnings("WeakerAccess")
    public void close() {
        // shutdown lets a run in progress finish but starts no further runs; the executor cannot
        // be started again.
        scheduledExecutorService.shutdown();
    }

    private void performDetection() {
        // The stream is lazy and findFirst short-circuits, so detectors are called one by one in
        // configured order, and those after the first hit do not run this cycle. For example, with
        // [SIDE_INSTALLER, ROOT] on a side-installed device, RootDetector is not called.
        DetectorEnvironment detectorConfiguration = Stream.of(securityConstraintChecks)
                .map(detectorsMap::get)
                .filter(Objects::nonNull)
                .peek(detectorEnvironment -> Logger.d(detectorEnvironment::toString))
                .map(detectorEnvironment -> detectorEnvironment.detector.detect() ? detectorEnvironment : null)
                .filter(Objects::nonNull)
                .peek(detectorEnvironment -> Logger.d(() -> "Security constraint detected: " + detectorEnvironment))
                .findFirst()
                .orElse(null);
        if (detectorConfiguration != null) {
            // Only the first violating constraint is flagged per run. The handler is called on
            // every run that finds one, so a lasting violation is reported each interval.
            detectorConfiguration.violationSetter.accept(DataHolder
                    .getInstance()
                    .getSecurityDataHolder()
                    .getSecurityState());
            securityConstraintCheckHandler.handleSecurityViolation();
        }
    }

    /**
     * Pairs a detector with the SecurityState setter that records its violation.
     */
    private static class DetectorEnvironment {
        private final SecurityConstraintDetector detector;
        private final Consumer<SecurityState> violationSetter;

        public DetectorEnvironment(SecurityConstraintDetector detector, Consumer<SecurityState> violationSetter) {
            this.detector = detector;
            this.violationSetter = violationSetter;
        }
    }
}
