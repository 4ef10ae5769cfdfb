/*
 * Holds the same three terminal action codes as an immutable value object whose equality and hash
 * code depend on all three strings. Instances with the same three values are therefore equal, can
 * act as keys in hash-based collections and collapse to one entry in a set.
 */
package ru.fenvavo.util.spirelib.api.dto;

import java9.util.Objects;

public class TerminalActionCodeDataForDb {
    private final String tacDefault;
    private final String tacDenial;
    private final String tacOnline;

    public TerminalActionCodeDataForDb(String tacDefault,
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

    /**
     * The classes must match exactly, so an instance of a subclass is never equal to an instance
     * of this class. Null codes are allowed, and two nulls in the same position compare as equal
     * through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TerminalActionCodeDataForDb that = (TerminalActionCodeDataForDb)o;
        return Objects.equals(getTacDefault(), that.getTacDefault())
                && Objects.equals(getTacDenial(), that.getTacDenial())
                && Objects.equals(getTacOnline(), that.getTacOnline());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTacDefault(), getTacDenial(), getTacOnline());
    }
}
