package ru.fenvavo.aisino_a90lib.transaction;

/**
 * Result of PIN entry: whether the PIN was checked offline, the PIN block (hex), the PIN status
 * bytes (second byte 0x10 PIN entered, 0x20 none) and the KSN (hex).
 */
public class PinEnterResult {

    private final boolean bOffline;
    private final String pinBlock;
    private final byte[] pinStatus;
    private final String ksn;

    public PinEnterResult(boolean bOffline, String pinBlock, byte[] pinStatus, String ksn) {
        this.bOffline = bOffline;
        this.pinBlock = pinBlock;
        this.pinStatus = pinStatus;
        this.ksn = ksn;
    }

    public boolean getbOffline() {
        return bOffline;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public byte[] getPinStatus() {
        return pinStatus;
    }

    public String getKsn() {
        return ksn;
    }
}
