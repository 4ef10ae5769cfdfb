/*
 * Immutable outcome of the completion stage, built through the nested Builder. The private
 * constructor copies the offline flag, PIN block and KSN once, so later builder changes do not
 * alter a built result. Values never set stay false or null.
 */
package ru.fenvavo.aisino_a90lib.transaction;

public class TransactionProcessResult {
    private final boolean bOffline;
    private final String pinBlock;
    private final String ksn;

    private TransactionProcessResult(Builder builder) {
        this.bOffline = builder.bOffline;
        this.pinBlock = builder.pinBlock;
        this.ksn = builder.ksn;
    }

    public boolean getbOffline() {
        return bOffline;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getKsn() {
        return ksn;
    }

    /**
     * Setters return the builder itself for chaining; build() can be called repeatedly, and each
     * call makes a new snapshot of the current values.
     */
    public static class Builder {
        private boolean bOffline;
        private String pinBlock;
        private String ksn;

        public Builder setbOffline(boolean bOffline) {
            this.bOffline = bOffline;
            return this;
        }

        public Builder setPinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public Builder setKsn(String ksn) {
            this.ksn = ksn;
            return this;
        }

        public TransactionProcessResult build() {
            return new TransactionProcessResult(this);
        }
    }
}
