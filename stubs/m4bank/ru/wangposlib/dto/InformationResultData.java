// Stand-in for the WangPos reader library (m4bank.ru.wangposlib):
// the device information of the terminal.
package m4bank.ru.wangposlib.dto;

public class InformationResultData {

    private String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
