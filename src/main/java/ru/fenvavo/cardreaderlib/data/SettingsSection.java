/*
 * Groups terminal settings in a mutable holder filled through setters: the TAC values, a
 * contactless limit, a t9f1d string and the terminal capabilities. Each field starts as null until
 * its setter runs.
 */
package ru.fenvavo.cardreaderlib.data;

/**
 * Секция настроек SDK.
 */
public class SettingsSection {
    private TacsComponents tacsComponents = null;
    private ContactlessLimit limit = null;

    public TacsComponents getTacsComponents() {
        return tacsComponents;
    }

    public void setTacsComponents(TacsComponents tacsComponents) {
        this.tacsComponents = tacsComponents;
    }

    public ContactlessLimit getLimit() {
        return limit;
    }

    public void setLimit(ContactlessLimit limit) {
        this.limit = limit;
    }

    public String getT9f1d() {
        return t9f1d;
    }

    public void setT9f1d(String t9f1d) {
        this.t9f1d = t9f1d;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    /**
     * These two fields are declared after the accessors but behave like the ones above; toString
     * quotes them, printing 'null' when they are unset.
     */
    private String t9f1d = null;
    private String terminalCapabilities = null;

    @Override
    public String toString() {
        return "SettingsSection{" +
                "tacsComponents=" + tacsComponents +
                ", limit=" + limit +
                ", t9f1d='" + t9f1d + '\'' +
                ", terminalCapabilities='" + terminalCapabilities + '\'' +
                '}';
    }
}
