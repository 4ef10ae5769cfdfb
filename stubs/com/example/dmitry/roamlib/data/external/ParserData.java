// Stand-in for the Roam card reader library (com.example.dmitry.roamlib):
// what the terminal answers after the first card data (terminal settings, limits).
package com.example.dmitry.roamlib.data.external;

import com.example.dmitry.roamlib.enums.TypeCardFormatRoam;
import com.example.dmitry.roamlib.enums.TypeCardTransRoam;

public class ParserData {

    private String terminalCapabilities;
    private String t9f1d;
    private boolean pinByPass;
    private Limit limit;
    private TacsData tacsData;
    private TypeCardFormatRoam typeCardFormatRoam;
    private TypeCardTransRoam typeCardTransRoam;

    public String getTerminalCapabilities() {
        return terminalCapabilities;
    }

    public void setTerminalCapabilities(String terminalCapabilities) {
        this.terminalCapabilities = terminalCapabilities;
    }

    public String getT9f1d() {
        return t9f1d;
    }

    public void setT9f1d(String t9f1d) {
        this.t9f1d = t9f1d;
    }

    public boolean isPinByPass() {
        return pinByPass;
    }

    public void setPinByPass(boolean pinByPass) {
        this.pinByPass = pinByPass;
    }

    public Limit getLimit() {
        return limit;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }

    public TacsData getTacsData() {
        return tacsData;
    }

    public void setTacsData(TacsData tacsData) {
        this.tacsData = tacsData;
    }

    public TypeCardFormatRoam getTypeCardFormatRoam() {
        return typeCardFormatRoam;
    }

    public void setTypeCardFormatRoam(TypeCardFormatRoam typeCardFormatRoam) {
        this.typeCardFormatRoam = typeCardFormatRoam;
    }

    public TypeCardTransRoam getTypeCardTransRoam() {
        return typeCardTransRoam;
    }

    public void setTypeCardTransRoam(TypeCardTransRoam typeCardTransRoam) {
        this.typeCardTransRoam = typeCardTransRoam;
    }
}
