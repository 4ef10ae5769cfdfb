/*
 * Adds card-reader data to the reversal DTO: track and TLV data, PIN block and token, key serial
 * number, reader identity, firmware and the cardholder name. CardBuilder extends the Builder that
 * CardReversalDto inherits, so one builder object collects both the inherited fields and these
 * card fields. build passes it to the private constructor, which first hands it to the ReversalDto
 * constructor via super and then copies the card fields. No field is checked, so any field never
 * set stays null.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/**
 * Fields here are all reference types, so each reads as null until its CardBuilder setter is
 * called.
 */
public class CardReversalDto extends ReversalDto {

    private final String trackData;
    private final Integer trackLength;
    private final String tlv;
    private final String outcomeCvm;
    private final String keySerialNumber;
    private final String expiryDate;
    private final String pinBlock;
    private final String pinToken;
    private final String cardReaderNumber;
    /**
     * Boolean with three states; null means the builder never set it.
     */
    private final Boolean fallbackOperation;
    private final String serialNumber;
    private final String firmwareVersion;
    private final CardReaderType readerType;
    private final String discretionaryData;
    /**
     * Spelled cardholderName here and in its getter, but the builder setter is cardHolderName with
     * a capital H.
     */
    private final String cardholderName;

    /**
     * super(builder) must run first, as Java requires; it compiles because CardBuilder is a
     * subtype of the builder type the parent constructor takes. Each card field is then copied
     * once from the same builder, so its fields and the inherited ones come from one snapshot.
     */
    private CardReversalDto(final CardBuilder builder) {
        super(builder);

        trackData = builder.trackData;
        trackLength = builder.trackLength;
        tlv = builder.tlv;
        outcomeCvm = builder.outcomeCvm;
        keySerialNumber = builder.keySerialNumber;
        expiryDate = builder.expiryDate;
        pinBlock = builder.pinBlock;
        pinToken = builder.pinToken;
        cardReaderNumber = builder.cardReaderNumber;
        fallbackOperation = builder.fallbackOperation;
        serialNumber = builder.serialNumber;
        firmwareVersion = builder.firmwareVersion;
        readerType = builder.readerType;
        discretionaryData = builder.discretionaryData;
        cardholderName = builder.cardholderName;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getTrackData() {
        return trackData;
    }

    public Integer getTrackLength() {
        return trackLength;
    }

    public String getTlv() {
        return tlv;
    }

    public String getOutcomeCvm() {
        return outcomeCvm;
    }

    public String getKeySerialNumber() {
        return keySerialNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getPinToken() {
        return pinToken;
    }

    public String getCardReaderNumber() {
        return cardReaderNumber;
    }

    /**
     * May return null when fallbackOperation was never set.
     */
    public Boolean getFallbackOperation() {
        return fallbackOperation;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public CardReaderType getReaderType() {
        return readerType;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * Its setters return CardBuilder, so card setters chain with each other. Its fields sit beside
     * the inherited ones in one object, and a builder can be reused; each build reads the values
     * present at that moment.
     */
    public static class CardBuilder extends Builder {

        private String trackData;
        private Integer trackLength;
        private String tlv;
        private String outcomeCvm;
        private String keySerialNumber;
        private String expiryDate;
        private String pinBlock;
        private String pinToken;
        private String cardReaderNumber;
        private Boolean fallbackOperation;
        private String serialNumber;
        private String firmwareVersion;
        private CardReaderType readerType;
        private String discretionaryData;
        private String cardholderName;

        /**
         * Writes cardholderName; the parameter and method use the capital-H spelling.
         */
        public CardBuilder cardHolderName(final String cardHolderName) {
            this.cardholderName = cardHolderName;
            return this;
        }

        public CardBuilder trackData(final String trackData) {
            this.trackData = trackData;
            return this;
        }

        public CardBuilder trackLength(final Integer trackLength) {
            this.trackLength = trackLength;
            return this;
        }

        public CardBuilder tlv(final String tlv) {
            this.tlv = tlv;
            return this;
        }

        public CardBuilder outcomeCvm(final String outcomeCvm) {
            this.outcomeCvm = outcomeCvm;
            return this;
        }

        public CardBuilder keySerialNumber(final String keySerialNumber) {
            this.keySerialNumber = keySerialNumber;
            return this;
        }

        public CardBuilder expiryDate(final String expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        public CardBuilder pinBlock(final String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }

        public CardBuilder pinToken(final String pinToken) {
            this.pinToken = pinToken;
            return this;
        }

        public CardBuilder cardReaderNumber(final String cardReaderNumber) {
            this.cardReaderNumber = cardReaderNumber;
            return this;
        }

        public CardBuilder fallbackOperation(final Boolean fallbackOperation) {
            this.fallbackOperation = fallbackOperation;
            return this;
        }

        public CardBuilder serialNumber(final String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public CardBuilder firmwareVersion(final String firmwareVersion) {
            this.firmwareVersion = firmwareVersion;
            return this;
        }

        public CardBuilder readerType(final CardReaderType readerType) {
            this.readerType = readerType;
            return this;
        }

        public CardBuilder discretionaryData(final String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        /**
         * Overridden with a covariant return type, so a caller holding a CardBuilder gets a
         * CardReversalDto without a cast. It passes the builder to this class's private
         * constructor, the only way to create one.
         */
        @Override
        public CardReversalDto build() {
            return new CardReversalDto(this);
        }
    }
}
