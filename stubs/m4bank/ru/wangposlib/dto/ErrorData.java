// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): an error of the terminal.
package m4bank.ru.wangposlib.dto;

public class ErrorData {

    private int errorCode;
    private String errorDescription;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
