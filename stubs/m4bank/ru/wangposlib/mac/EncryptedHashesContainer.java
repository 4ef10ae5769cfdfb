// Stand-in for the WangPos reader library (m4bank.ru.wangposlib):
// encrypted working keys and MACs of a transaction and of its auto reversal.
package m4bank.ru.wangposlib.mac;

public class EncryptedHashesContainer {

    private String ewk;
    private String mac;
    private String autoReversalEwk;
    private String autoReversalMac;

    public String getEwk() {
        return ewk;
    }

    public void setEwk(String ewk) {
        this.ewk = ewk;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAutoReversalEwk() {
        return autoReversalEwk;
    }

    public void setAutoReversalEwk(String autoReversalEwk) {
        this.autoReversalEwk = autoReversalEwk;
    }

    public String getAutoReversalMac() {
        return autoReversalMac;
    }

    public void setAutoReversalMac(String autoReversalMac) {
        this.autoReversalMac = autoReversalMac;
    }
}
