/*
 * Immutable set of terminal action codes for denial, default and online, plus terminal
 * capabilities, all strings fixed at construction; BinRangesDataConv maps a BIN range to one of
 * these.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * Terminal action codes and capabilities that apply to the cards of one BIN range.
 */
public class BinRangeTransactionParametersConv {

    private final String tacDenial;
    private final String tacDefault;
    private final String tacOnline;
    private final String terminalCapabilities;

    /**
     * The order is denial, default, online. TacsComponentsConv takes online before default, and
     * because every argument is a string, a swap still compiles.
     */
    public BinRangeTransactionParametersConv(String tacDenial, String tacDefault, String tacOnline, String terminalCapabilities) {
        this.tacDenial = tacDenial;
        this.tacDefault = tacDefault;
        this.tacOnline = tacOnline;
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }
}
