/*
 * Carries one flag for a stop command: whether a pinpad is connected.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class StopCommandData extends CommandData {

    /**
     * Set once in the constructor and exposed read-only.
     */
    private final boolean pinpadConnected;

    public StopCommandData(boolean pinpadConnected) {
        this.pinpadConnected = pinpadConnected;
    }

    public boolean isPinpadConnected() {
        return pinpadConnected;
    }

    @Override
    public String toString() {
        return "StopCommandData{" +
                "pinpadConnected=" + pinpadConnected +
                '}';
    }
}
