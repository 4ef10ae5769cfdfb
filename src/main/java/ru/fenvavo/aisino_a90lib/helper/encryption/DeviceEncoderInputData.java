package ru.fenvavo.aisino_a90lib.helper.encryption;

/**
 * Base derivation key and KSN for DUKPT encryption done by the library.
 */
public class DeviceEncoderInputData {

    private final byte[] bdk;
    private final byte[] ksn;

    public DeviceEncoderInputData(byte[] bdk, byte[] ksn) {
        this.bdk = bdk;
        this.ksn = ksn;
    }

    public byte[] getBdk() {
        return bdk;
    }

    public byte[] getKsn() {
        return ksn;
    }
}
