// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// a certification authority public key.
package ru.fenvavo.softpaylibrary.data;

public class PublicKey {

    private final String rid;
    private final String index;
    private final String modulus;
    private final String exponent;
    private final String checkSum;

    public PublicKey(String rid, String index, String modulus, String exponent, String checkSum) {
        this.rid = rid;
        this.index = index;
        this.modulus = modulus;
        this.exponent = exponent;
        this.checkSum = checkSum;
    }

    public String getRid() {
        return rid;
    }

    public String getIndex() {
        return index;
    }

    public String getModulus() {
        return modulus;
    }

    public String getExponent() {
        return exponent;
    }

    public String getCheckSum() {
        return checkSum;
    }
}
