/*
 * Holds a TAC denial value and terminal capabilities as given strings, with no setters;
 * InBinRangeSpire looks these up by BIN.
 */
package ru.fenvavo.util.spirelib.data;

public class BinRangeSpire {
    private String tacDenial;
    private String terminalCapabilities;
    public BinRangeSpire(String tacDenial, String terminalCapabilities)
    {
        this.tacDenial=tacDenial;
        this.terminalCapabilities=terminalCapabilities;
    }

    public String getTacDenial()
    {
        return tacDenial;
    }

    public String getTerminalCapabilities()
    {
        return terminalCapabilities;
    }

}
