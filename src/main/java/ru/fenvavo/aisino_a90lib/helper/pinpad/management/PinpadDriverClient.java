/*
 * Manages the serial link and power of an external pinpad. It opens the port, finds the baud rate
 * the pinpad answers on, switches both ends to the working rate, and powers the pinpad on; later
 * it powers it off. Every pinpad call goes through executePinpadInteraction, which sets the
 * exchange timeout for that one call and then puts back the 2000 ms read timeout. Link status is
 * kept in a static State shared by every instance. initPinpadExternal initializes the port and
 * resets State, stop marks State stopped, and checkConnectionWithTryingToResetConnectionIfStopped
 * reopens the port only when it finds State stopped.
 */
package ru.fenvavo.aisino_a90lib.helper.pinpad.management;

import java9.util.function.Supplier;

import ru.fenvavo.aisino_a90lib.helper.api.device.DeviceProxy;
import ru.fenvavo.aisino_a90lib.helper.api.device.PinpadApiInterface;
import ru.fenvavo.aisino_a90lib.helper.pinpad.ExSerialComm;
import ru.fenvavo.logger.Logger;
import ru.fenvavo.logger.TaggedLogger;

public class PinpadDriverClient {
    private static final TaggedLogger logger = Logger.tag("AisinoLibrary: " + PinpadDriverClient.class.getSimpleName());
    private static final int READ_TIMEOUT = 2000;
    /**
     * The 1000 ms probe used after a baud switch and when an existing link is rechecked.
     */
    private static final int AlreadyConnectedCheckTimeout = 1000;
    /**
     * The total connection budget when initPinpadExternal receives null, and also the exchange
     * timeout for the power-off command in stop.
     */
    private static final int DEFAULT_PINPAD_CONNECTION_TIMEOUT = 150;
    /**
     * Static, so flags set through one client are seen by every other client in the process.
     */
    private static final State state = new State();

    private final PortConfig workingPortConfig;
    private final PortConfig defaultPortConfig;

    private final ExSerialComm exSerialComm;
    private final PinpadApiInterface pinpadApi;

    public PinpadDriverClient(DeviceProxy deviceProxy) {
        workingPortConfig = createPinpadComPortConfig();
        // The fallback configuration, tried when the pinpad does not answer at the working 115200
        // rate.
        defaultPortConfig = new PortConfig(Port.PINPAD, BaudRate.BAUD_RATE_38400);

        exSerialComm = new ExSerialComm(deviceProxy.rs232(), workingPortConfig.getPort().getPortNumber());
        pinpadApi = deviceProxy.pinpadApi();
    }

    public void stop() {
        log("Stopping");
        // Powers off, closes the port, waits 199 ms and only then marks State stopped. Any failure
        // is logged and swallowed, so if a step throws, State is left not stopped.
        try {
            executePinpadInteraction(() -> {
                pinpadApi.PPPowerOff_Api();
                return 0;
            }, DEFAULT_PINPAD_CONNECTION_TIMEOUT);
            log("Closing port");
            exSerialComm.closePort();
            Thread.sleep(199);
            state.stop();
            log("Stopped");

        } catch (Throwable ignored) {
            log("Stop failed");
            Logger.e(ignored);
        }
    }

    /**
     * The timeout covers only this one interaction, and later calls fall back to READ_TIMEOUT. If
     * the supplier throws, the restore line is not reached.
     */
    private <T> T executePinpadInteraction(Supplier<T> pinpadInteraction, int timeout) {
        exSerialComm.setInterchangeCallback(timeout);
        T result = pinpadInteraction.get();
        exSerialComm.setInterchangeCallback(READ_TIMEOUT);
        return result;
    }


    private void closeInternal() {
        log("CloseInternal");
        exSerialComm.closePort();
    }

    public boolean checkConnectionWithTryingToResetConnectionIfStopped() {
        log("checkConnectionWithTryingToResetConnectionIfStopped");
        // Only a client that went through stop() resets the port; otherwise the current port
        // settings are probed as they are.
        if (state.isStopped()) {
            if (!resetSerialPort()) {
                return false;
            }
            state.start();
        }

        return checkConnection(AlreadyConnectedCheckTimeout);
    }


    private boolean checkConnection(PortConfig portConfig, int timeout) {
        // Switches the local port to the config's rate before probing, so the probe tests whether
        // the pinpad listens at that rate. A nonzero result means the local switch failed and no
        // probe is made.
        if (exSerialComm.setBaudRate(portConfig.getBaudRate().getBaudRate()) != 0) {
            return false;
        }
        return checkConnection(timeout);
    }

    public boolean initPinpadExternal(Integer timeoutMs) {
        timeoutMs = timeoutMs == null ? DEFAULT_PINPAD_CONNECTION_TIMEOUT : timeoutMs;
        boolean initializationResult;
        try {
            // An exception here gives false without closing the port, while a plain false result
            // closes it. Power-on happens only on success.
            initializationResult = initPinpadInternal(timeoutMs);
        } catch (Throwable exception) {
            return false;
        }

        if (initializationResult) {
            pinpadApi.PPPowerOn_Api();
        } else {
            closeInternal();
        }

        return initializationResult;
    }


    private boolean initPinpadInternal(int timeoutMs) {

        if (!initializeSerialPort()) {
            return false;
        }
        state.initializePort();
        state.start();

        // The budget is split between the two rates. For example, 150 ms gives 75 ms at 115200 and
        // 75 ms at 38400, and 151 gives 75 and 76, because the second share takes the remainder.
        int workingPortConfigConnectionTimeout = timeoutMs / 2;
        if (checkConnection(workingPortConfig, workingPortConfigConnectionTimeout)) {
            state.configureBaud(true);
            state.connect();
            return true;
        }

        if (state.isConnected()) {
            state.unplug();
        }

        int defaultPortConfigConnectionTimeout = timeoutMs - workingPortConfigConnectionTimeout;
        // The pinpad answered at neither rate.
        if (!checkConnection(defaultPortConfig, defaultPortConfigConnectionTimeout)) {
            return false;
        }

        state.configureBaud(false);
        state.connect();


        // The pinpad is told to change rate while both ends still run at 38400, and only then does
        // the local port follow. Reversing the order would send the command at a rate the pinpad
        // is not listening on.
        if (changeBaud(workingPortConfig.getBaudRate().getBaudRate()) != 0) {
            return false;
        }

        state.configureBaud(true);
        // Success is reported only after the link is confirmed at the new rate with the 1000 ms
        // probe.
        return checkConnection(AlreadyConnectedCheckTimeout);
    }

    private boolean checkConnection(int timeoutMs) {
        return executePinpadInteraction(() -> pinpadApi.checkConnection(timeoutMs), timeoutMs);
    }


    private boolean initializeSerialPort() {
        return exSerialComm.initializeSerial(READ_TIMEOUT);
    }


    /**
     * Returns the pinpad's nonzero error unchanged, otherwise the local port's result, so 0 means
     * both ends switched.
     */
    private int changeBaud(int baudRate) {
        log("Change baud: " + baudRate);
        int result = pinpadApi.PPSetBaude_Api(baudRate);
        if (result != 0) {
            return result;
        }

        return exSerialComm.setBaudRate(baudRate);
    }


    private boolean resetSerialPort() {
        log("Reset");

        // Reopens the port at the working rate, 115200, and succeeds only on a 0 result.
        return exSerialComm.resetPort(workingPortConfig.getBaudRate().getBaudRate()) == 0;
    }


    private PortConfig createPinpadComPortConfig() {
        return new PortConfig(Port.PINPAD, BaudRate.BAUD_RATE_115200);
    }

    private PortConfig createRs232ComPortConfig() {
        return new PortConfig(Port.RS232, BaudRate.BAUD_RATE_8x115200);
    }

    private static void log(String format) {
        logger.i(format);
    }

    private class PortConfig {
        private final Port port;
        private final BaudRate baudRate;

        public PortConfig(Port port, BaudRate baudRate) {
            this.port = port;
            this.baudRate = baudRate;
        }

        public Port getPort() {
            return port;
        }

        public BaudRate getBaudRate() {
            return baudRate;
        }

        @Override
        public String toString() {
            return "PortConfig{" +
                    "port=" + port +
                    ", baudRate=" + baudRate +
                    '}';
        }
    }

    private enum BaudRate {
        BAUD_RATE_38400(38400),
        BAUD_RATE_115200(115200),
        BAUD_RATE_2x115200(230400),
        BAUD_RATE_8x115200(921600);

        private final int baudRate;
        private final int nsForByte;

        BaudRate(int baudRate) {
            this.baudRate = baudRate;
            // Integer division of 8,000,000 by the rate: 38400 gives 208, 115200 gives 69 and
            // 921600 gives 8.
            nsForByte = 8 * 1000 * 1000 / baudRate;
        }

        public int getBaudRate() {
            return baudRate;
        }

        public int getNsForByte() {
            return nsForByte;
        }
    }

    private enum Port {
        PINPAD(3),
        RS232(2);

        private final int portNumber;

        Port(int portNumber) {
            this.portNumber = portNumber;
        }

        public int getPortNumber() {
            return portNumber;
        }
    }

    /**
     * Plain boolean flags with no synchronization. initializePort clears all of them, and connect
     * and unplug always set connected and unplugged to opposite values.
     */
    private static class State {
        private boolean portInitialized;
        private boolean stopped;
        private boolean connected;
        private boolean unplugged;
        private boolean baudConfigured;

        public void initializePort() {
            portInitialized = true;
            stopped = false;
            connected = false;
            unplugged = false;
            baudConfigured = false;
        }

        public void configureBaud(boolean baudConfigured) {
            log("PinpadState changed - configureBaud: " + baudConfigured);
            this.baudConfigured = baudConfigured;
        }

        public void stop() {
            log("PinpadState changed - stop");
            stopped = true;
        }

        public void start() {
            log("PinpadState changed - start");
            stopped = false;
        }

        public void unplug() {
            log("PinpadState changed - unplug");
            unplugged = true;
            connected = false;
        }

        public void connect() {
            log("PinpadState changed - connect");
            connected = true;
            unplugged = false;
        }

        public boolean isPortInitialized() {
            return portInitialized;
        }

        public boolean isStopped() {
            return stopped;
        }

        public boolean isConnected() {
            return connected;
        }

        public boolean isUnplugged() {
            return unplugged;
        }

        public boolean isBaudConfigured() {
            return baudConfigured;
        }
    }
}
