/*
 * Built only through its Builder, which requires the process state up front and lets the
 * completion action and TLV be set in any order before build. The built object copies the three
 * builder fields and never changes afterwards.
 */
package ru.fenvavo.cardreaderlib.data;

import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.manager.CardReaderProcessState;

/**
 * How a transaction ended on the reader: the action the caller must take, the final TLV and the
 * state of the card processing run. toString leaves the TLV out, since it carries card data.
 */
public class CompletionTransactionData {
    private final CompleteAction completeAction;
    private final String tlv;
    private final CardReaderProcessState cardReaderProcessState;

    private CompletionTransactionData(Builder builder) {
        this.completeAction = builder.completeAction;
        this.tlv = builder.tlv;
        this.cardReaderProcessState = builder.cardReaderProcessState;
    }

    public CompleteAction getCompleteAction() {
        return completeAction;
    }

    public String getTlv() {
        return tlv;
    }

    public CardReaderProcessState getCardReaderProcessState() {
        return cardReaderProcessState;
    }

    @Override
    public String toString() {
        // Prints only the TLV length, 0 when the TLV is null, and puts the process state's own
        // text on a new line.
        return "CompletionTransactionData{completeAction=" + completeAction
                + ", tlvLength=" + (tlv == null ? 0 : tlv.length()) + ",\n" + cardReaderProcessState + '}';
    }

    public static class Builder {
        private final CardReaderProcessState cardReaderProcessState;
        /**
         * Defaults to NO_REQUIRES, so a builder whose completeAction is never called yields an
         * outcome that needs no follow-up. Passing null replaces this default with null.
         */
        private CompleteAction completeAction = CompleteAction.NO_REQUIRES;
        /**
         * Stays null unless tlv is called, in which case toString reports length 0.
         */
        private String tlv;

        public Builder(CardReaderProcessState cardReaderProcessState) {
            this.cardReaderProcessState = cardReaderProcessState;
        }

        public Builder completeAction(CompleteAction completeAction) {
            this.completeAction = completeAction;
            return this;
        }

        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public CompletionTransactionData build() {
            return new CompletionTransactionData(this);
        }
    }
}
