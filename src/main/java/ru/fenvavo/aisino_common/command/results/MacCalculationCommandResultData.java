/*
 * Holds a computed MAC; toString reports only whether one is present, so the MAC value stays out
 * of log text.
 */
package ru.fenvavo.aisino_common.command.results;

public class MacCalculationCommandResultData extends CommandResultData {

    private final String mac;

    public MacCalculationCommandResultData(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return "Mac calculated: " + (mac != null);
    }
}
