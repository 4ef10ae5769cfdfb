/*
 * Holds the KSN read from the device; toString writes it into the log text unchanged.
 */
package ru.fenvavo.aisino_common.command.results;

public class GetKsnCommandResultData extends CommandResultData {

    private final String ksn;

    public GetKsnCommandResultData(String ksn) {
        this.ksn = ksn;
    }

    public String getKsn() {
        return ksn;
    }

    @Override
    public String toString() {
        return "Ksn: " + ksn;
    }
}
