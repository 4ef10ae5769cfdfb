// Stand-in for the WangPos reader library (m4bank.ru.wangposlib):
// the message shown over the PIN pad.
package m4bank.ru.wangposlib.dto;

public class MessageButtonDto {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
