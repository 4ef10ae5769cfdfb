/*
 * Mutable holder of per-transaction terminal settings: the parser sets each value through its
 * setter and the transaction code reads it back through the matching getter. No value is checked
 * or converted here; strings are kept exactly as given.
 */
package ru.fenvavo.aisino_common.data;

/**
 * Terminal settings taken from the host's configuration for one transaction: contactless limits,
 * TACs, terminal capabilities and the PIN rules of the terminal profile.
 */
public class ParserResultData {

    /**
     * Null until setContactlessLimit is called; toString then prints contactlessLimit=null.
     */
    private ContactlessLimit contactlessLimit;
    private String tacDefault;
    private String tacDenial;
    private String tacOnline;
    private String terminalCapabilities;
    /**
     * Both flags start false until set, so a profile that never sets them gives no PIN bypass and
     * no forced online PIN.
     */
    private boolean pinByPass;
    private boolean requiredOnlinePin;

    public ContactlessLimit getContactlessLimit() {
        return contactlessLimit;
    }

    public void setContactlessLimit(ContactlessLimit contactlessLimit) {
        this.contactlessLimit = contactlessLimit;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public void setTacDefault(String tacDefault) {
        this.tacDefault = tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public void setTacDenial(String tacDenial) {
        this.tacDenial = tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    public void setTacOnline(String tacOnline) {
        this.tacOnline = tacOnline;
    }

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public boolean isRequiredOnlinePin() {
        return requiredOnlinePin;
    }

    public void setRequiredOnlinePin(boolean requiredOnlinePin) {
        this.requiredOnlinePin = requiredOnlinePin;
    }

    @Override
    public String toString() {
        // The three TAC strings are left out of the printed form; contactlessLimit prints through
        // its own toString.
        return "ParserResultData{contactlessLimit=" + contactlessLimit + ", terminalCapabilities='" + terminalCapabilities
                + "', pinByPass=" + pinByPass + ", requiredOnlinePin=" + requiredOnlinePin + '}';
    }
}
