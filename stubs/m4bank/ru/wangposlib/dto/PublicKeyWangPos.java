// Stand-in for the WangPos reader library (m4bank.ru.wangposlib):
// a certification authority public key.
package m4bank.ru.wangposlib.dto;

public class PublicKeyWangPos {

    private String rid;
    private String index;
    private String modulus;
    private String exponent;
    private String checkSum;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getModulus() {
        return modulus;
    }

    public void setModulus(String modulus) {
        this.modulus = modulus;
    }

    public String getExponent() {
        return exponent;
    }

    public void setExponent(String exponent) {
        this.exponent = exponent;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }
}
