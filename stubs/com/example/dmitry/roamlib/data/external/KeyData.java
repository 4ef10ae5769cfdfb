// Stand-in for the Roam card reader library (com.example.dmitry.roamlib):
// a key loaded into the reader, with its check value.
package com.example.dmitry.roamlib.data.external;

public class KeyData {

    private String key;
    private String kcv;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKcv() {
        return kcv;
    }

    public void setKcv(String kcv) {
        this.kcv = kcv;
    }
}
