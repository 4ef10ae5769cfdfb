// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the device the kernel runs on.
package ru.fenvavo.softpaylibrary.data;

public class DeviceInformationData {

    private String serialNumber;
    private String ksn;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }
}
