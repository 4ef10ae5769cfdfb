/*
 * Immutable carrier for the default, denial and online terminal action codes, set once in the
 * constructor and read through getters. toString() gives a readable form: values a, b and c
 * produce "TerminalActionCodeData{tacDefault = a, tacDenial = b, tacOnline = c}". The class
 * defines no equals or hashCode, so instances compare by identity.
 */
package ru.fenvavo.util.spirelib.api.dto;

public class TerminalActionCodeData {
    private final String tacDefault;
    private final String tacDenial;
    private final String tacOnline;

    public TerminalActionCodeData(String tacDefault,
                                  String tacDenial,
                                  String tacOnline) {
        this.tacDefault = tacDefault;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    @Override
    public String toString() {
        return String.format("TerminalActionCodeData{"
                        + "tacDefault = %s,"
                        + " tacDenial = %s,"
                        + " tacOnline = %s"
                        + "}",
                tacDefault,
                tacDenial,
                tacOnline
        );
    }
}
