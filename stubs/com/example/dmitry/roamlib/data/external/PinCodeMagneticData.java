// Stand-in for the Roam card reader library (com.example.dmitry.roamlib):
// parser data of a magnetic stripe card that asks for a PIN.
package com.example.dmitry.roamlib.data.external;

public class PinCodeMagneticData extends ParserData {

    private String keyLocator;
    private String last4Pan;

    public String getKeyLocator() {
        return keyLocator;
    }

    public void setKeyLocator(String keyLocator) {
        this.keyLocator = keyLocator;
    }

    public String getLast4Pan() {
        return last4Pan;
    }

    public void setLast4Pan(String last4Pan) {
        this.last4Pan = last4Pan;
    }
}
