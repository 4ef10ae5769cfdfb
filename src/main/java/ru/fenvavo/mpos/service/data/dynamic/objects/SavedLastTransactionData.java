/*
 * Holds an immutable snapshot of one transaction: card number, amount, operation day, transaction
 * number, reversal flag, and optional reversal hashes and MAC data. The only thing that can change
 * after construction is a processing status. The nested Builder takes the four required values in
 * its constructor and the optional ones through chained setters, and build() copies all of them
 * into a new instance.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class SavedLastTransactionData {

    /**
     * This is the only mutable field and the builder never sets it, so every new instance starts
     * as IN_PROCESS until setStatus is called.
     */
    private Status status = Status.IN_PROCESS;
    private final String pan;
    private final Long amount;
    private final Integer transNum;
    private final Integer operDay;
    private final boolean acceptReversal;
    private final ReversalHashesContainer reversalHashesContainer;
    private final MacData macData;

    /**
     * Copies each builder field as it is, without checks, so a null passed to the Builder for pan,
     * amount, operDay or transNum comes back from the matching getter.
     */
    public SavedLastTransactionData(Builder builder) {
        pan = builder.pan;
        amount = builder.amount;
        transNum = builder.transNum;
        operDay = builder.operDay;
        acceptReversal = builder.acceptReversal;
        reversalHashesContainer = builder.reversalHashesContainer;
        macData = builder.macData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getPan() {
        return pan;
    }

    public Long getAmount() {
        return amount;
    }

    public Integer getTransNum() {
        return transNum;
    }

    public Integer getOperDay() {
        return operDay;
    }

    public boolean getAcceptReversal() {
        return acceptReversal;
    }

    public Status getStatus() {
        return status;
    }

    public ReversalHashesContainer getReversalHashesContainer() {
        return reversalHashesContainer;
    }

    public MacData getMacData() {
        return macData;
    }

    /**
     * The required values are final and set once in the constructor, and the optional ones can be
     * set again before build().
     */
    public static class Builder {

        private final String pan;
        private final Long amount;
        private final Integer transNum;
        private final Integer operDay;
        /**
         * Stays false unless acceptReversal(true) is called, while reversalHashesContainer and
         * macData stay null unless their setters are called.
         */
        private boolean acceptReversal = false;
        private ReversalHashesContainer reversalHashesContainer;
        private MacData macData;

        /**
         * The parameter order is operDay before transNum, which is the reverse of the field order,
         * so swapping the two Integer arguments compiles but stores the wrong values.
         */
        public Builder(String pan, Long amount, Integer operDay, Integer transNum) {
            this.pan = pan;
            this.amount = amount;
            this.operDay = operDay;
            this.transNum = transNum;
        }

        public Builder acceptReversal(boolean acceptReversal) {
            this.acceptReversal = acceptReversal;
            return this;
        }

        public Builder reversalHashesContainer(ReversalHashesContainer reversalHashesContainer) {
            this.reversalHashesContainer = reversalHashesContainer;
            return this;
        }

        public Builder macData(MacData macData) {
            this.macData = macData;
            return this;
        }

        /**
         * Each call creates a separate instance from the builder's current values, so one builder
         * can produce several snapshots.
         */
        public SavedLastTransactionData build() {
            return new SavedLastTransactionData(this);
        }
    }
}
