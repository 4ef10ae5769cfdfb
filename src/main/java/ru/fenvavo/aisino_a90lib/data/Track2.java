package ru.fenvavo.aisino_a90lib.data;

/**
 * Fields of track 2 (or the chip's track 2 equivalent data): PAN, expiry date (YYMM), service code
 * and the discretionary data; getData gives the whole track as it was read.
 */
public class Track2 {

    private final String data;
    private final String pan;
    private final String expDate;
    private final String serviceCode;
    private final String discretionaryData;

    public Track2(String data, String pan, String expDate, String serviceCode, String discretionaryData) {
        this.data = data;
        this.pan = pan;
        this.expDate = expDate;
        this.serviceCode = serviceCode;
        this.discretionaryData = discretionaryData;
    }

    public String getData() {
        return data;
    }

    public String getPan() {
        return pan;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }
}
