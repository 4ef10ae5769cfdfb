/*
 * Builds the text of a start-process message. A Builder takes the required process type plus
 * optional entry mode, date, transaction type and two amounts, and toString() joins them in a
 * fixed order with FS separators before the last three parts. The builder fixes the message type
 * and sequence number. The amount and transaction type can also be read through getters.
 */
package ru.fenvavo.util.spirelib.api.dto;

import java.util.Date;

import ru.fenvavo.util.spirelib.api.enums.SpireTransactionType;
import ru.fenvavo.util.spirelib.enums.SpireMessageType;
import ru.fenvavo.util.spirelib.enums.SpireProcessType;
import ru.fenvavo.util.spirelib.enums.SpireSpecialSymbolCode;
import ru.fenvavo.util.spirelib.util.DateTimeFormatter;

public class StartTransactionData {
    private final SpireMessageType messageType;
    private final int sequenceNumber;
    private final SpireProcessType processType;
    private final String entryModeCode;
    private final Date transactionDate;
    private final SpireTransactionType transactionType;
    private final long amount;
    private final long otherAmount;

    private StartTransactionData(Builder builder) {
        messageType = builder.messageType;
        sequenceNumber = builder.sequenceNumber;
        processType = builder.processType;
        entryModeCode = builder.entryModeCode;
        transactionDate = builder.transactionDate;
        transactionType = builder.transactionType;
        amount = builder.amount;
        otherAmount = builder.otherAmount;
    }

    public long getAmount() {
        return amount;
    }

    public SpireTransactionType getTransactionType() {
        return transactionType;
    }

    @Override
    public String toString() {
        // The message code, the sequence number 1, the process code, the entry mode and the
        // formatted date run together with no separators, so a null date adds nothing before the
        // first FS. An UNKNOWN transaction type likewise leaves its field empty. For example, with
        // all defaults and amount 1500, the part after the date is FS "", FS "1500", FS "0".
        // Amounts are written as plain decimal longs, so a negative value keeps its minus sign.
        return messageType.getCode()
                + sequenceNumber
                + processType.getCode()
                + entryModeCode
                + (transactionDate == null ? "" : DateTimeFormatter.format(transactionDate))
                + SpireSpecialSymbolCode.FS.getCharCode()
                + ((transactionType != SpireTransactionType.UNKNOWN) ? transactionType.getCode() : "")
                + SpireSpecialSymbolCode.FS.getCharCode()
                + amount
                + SpireSpecialSymbolCode.FS.getCharCode()
                + otherAmount;
    }

    /**
     * Only the process type is required. The entry mode defaults to "02", the date to null, the
     * type to UNKNOWN and both amounts to 0, and toString() writes each of these defaults without
     * complaint.
     */
    public static final class Builder {
        private static final String DEFAULT_ENTRY_MODE_CODE = "02";

        private final SpireMessageType messageType = SpireMessageType.START_PROCESS;
        private final int sequenceNumber = 1;
        private final SpireProcessType processType;
        private String entryModeCode = DEFAULT_ENTRY_MODE_CODE;
        private Date transactionDate = null;
        private SpireTransactionType transactionType = SpireTransactionType.UNKNOWN;
        private long amount = 0;
        private long otherAmount = 0;

        public Builder(SpireProcessType processType) {
            this.processType = processType;
        }

        public Builder entryModeCode(String entryModeCode) {
            this.entryModeCode = entryModeCode;
            return this;
        }

        public Builder transactionDate(Date transactionDate) {
            this.transactionDate = transactionDate;
            return this;
        }

        public Builder transactionType(SpireTransactionType transactionType) {
            this.transactionType = transactionType;
            return this;
        }

        public Builder amount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder otherAmount(long otherAmount) {
            this.otherAmount = otherAmount;
            return this;
        }

        public StartTransactionData build() {
            return new StartTransactionData(this);
        }
    }
}
