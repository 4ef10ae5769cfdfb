package ru.fenvavo.aisino_a90lib.data;

/**
 * Fields of magnetic track 1 (format B): PAN, cardholder name and expiry date (YYMM).
 */
public class Track1 {

    private final String pan;
    private final String name;
    private final String expDate;

    public Track1(String pan, String name, String expDate) {
        this.pan = pan;
        this.name = name;
        this.expDate = expDate;
    }

    public String getPan() {
        return pan;
    }

    public String getName() {
        return name;
    }

    public String getExpDate() {
        return expDate;
    }
}
