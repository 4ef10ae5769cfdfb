// Stand-in for the Roam card reader library (com.example.dmitry.roamlib):
// the terminal action codes.
package com.example.dmitry.roamlib.data.external;

public class TacsData {

    private String tacDefault;
    private String tacDenial;
    private String tacOnline;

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
}
