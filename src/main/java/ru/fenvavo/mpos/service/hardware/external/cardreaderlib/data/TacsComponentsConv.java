/*
 * Immutable triple of an application's terminal action codes, kept as strings.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

/**
 * The terminal action codes (denial, online, default) of an application.
 */
public class TacsComponentsConv {

    private final String tacDenial;
    private final String tacOnline;
    private final String tacDefault;

    /**
     * The order is denial, online, default, unlike BinRangeTransactionParametersConv, which takes
     * default before online. All three are strings, so a swap compiles.
     */
    public TacsComponentsConv(String tacDenial, String tacOnline, String tacDefault) {
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.tacDefault = tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public String getTacDefault() {
        return tacDefault;
    }
}
