// Stand-in for the WangPos reader library (m4bank.ru.wangposlib): a certification authority public
// key.
package m4bank.ru.wangposlib.dto;

public class PublicKeyWangPos {

    private final String rid;
    private final String index;
    private final String modulus;
    private final String exponent;
    private final String checkSum;

    private PublicKeyWangPos(Builder builder) {
        this.rid = builder.rid;
        this.index = builder.index;
        this.modulus = builder.modulus;
        this.exponent = builder.exponent;
        this.checkSum = builder.checkSum;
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

    public static class Builder {

        private final String rid;
        private final String index;
        private final String modulus;
        private final String exponent;
        private final String checkSum;

        public Builder(String rid, String index, String modulus, String exponent, String checkSum) {
            this.rid = rid;
            this.index = index;
            this.modulus = modulus;
            this.exponent = exponent;
            this.checkSum = checkSum;
        }

        public PublicKeyWangPos build() {
            return new PublicKeyWangPos(this);
        }
    }
}
