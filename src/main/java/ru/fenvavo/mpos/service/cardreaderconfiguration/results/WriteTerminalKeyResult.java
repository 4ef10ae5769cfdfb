/*
 * Carries the outcome of writing encryption keys into a card reader. The outcome is always a
 * result type, plus an optional reader error or an optional description. Each constructor sets at
 * most one of the two optional values, and the one that is not given stays null.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.results;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Represents the result of an attempt to write new encryption keys into the card reader.
 */
public class WriteTerminalKeyResult {

    private final WriteTerminalKeyResultType resultType;
    /**
     * Null unless the description constructor was used.
     */
    private String description;
    /**
     * Null unless the reader-error constructor was used.
     */
    private AllReaderErrorConv readerError;

    public WriteTerminalKeyResult(WriteTerminalKeyResultType resultType) {
        this.resultType = resultType;
    }

    public WriteTerminalKeyResult(WriteTerminalKeyResultType resultType,
                                  AllReaderErrorConv readerError) {

        this(resultType);
        this.readerError = readerError;
    }

    public WriteTerminalKeyResult(WriteTerminalKeyResultType resultType,
                                  String description) {

        this(resultType);
        this.description = description;
    }

    public WriteTerminalKeyResultType getResultType() {
        return resultType;
    }

    public AllReaderErrorConv getReaderError() {
        return readerError;
    }

    public String getDescription() {
        return description;
    }

}
