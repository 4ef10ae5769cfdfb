/*
 * Records seven independent flags plus a combined violated flag. Each setter takes no argument and
 * sets its own flag and violated to true; nothing resets them, so violated is true exactly when at
 * least one setter has run on this object.
 */
package ru.fenvavo.mpos.service.data.secure;

public class SecurityState {

    private boolean sideInstall;
    /**
     * Never set on its own; callers can test this one value instead of checking each flag.
     */
    private boolean violated;
    private boolean root;
    private boolean frameworks;
    private boolean tamper;
    private boolean emulator;
    private boolean debugOn;
    private boolean debugEnabled;

    public boolean isSideInstall() {
        return sideInstall;
    }

    public void setSideInstall() {
        this.sideInstall = true;
        this.violated = true;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot() {
        this.root = true;
        this.violated = true;
    }

    public boolean isFrameworks() {
        return frameworks;
    }

    public void setFrameworks() {
        this.frameworks = true;
        this.violated = true;
    }

    public boolean isTamper() {
        return tamper;
    }

    public void setTamper() {
        this.tamper = true;
        this.violated = true;
    }

    public boolean isEmulator() {
        return emulator;
    }

    public void setEmulator() {
        this.emulator = true;
        this.violated = true;
    }

    public boolean isDebugOn() {
        return debugOn;
    }

    public void setDebugOn() {
        this.debugOn = true;
        this.violated = true;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void setDebugEnabled() {
        this.debugEnabled = true;
        this.violated = true;
    }

    public boolean isViolated() {
        return violated;
    }

}
