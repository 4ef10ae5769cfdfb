/*
 * Carries one step of the reader lookup to the service's handler. While a choice is still to be
 * made, it holds the registered readers and the nearby devices; once a reader is found, it holds
 * the connected reader and what it reported. The shorter constructors chain to the full one and
 * leave the missing parts null, so every path goes through the same null-to-empty rule for the two
 * lists. Only the outcome and message reach the base result, and details stay unset.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

/**
 * A step of finding the reader for a transaction: the readers registered for the terminal, the
 * devices found nearby, or the reader connected with the information read from it.
 */
public class GetCardReaderForTransactionResult extends BaseResult {

    /**
     * Never null after construction, and it is the caller's own list, not a copy.
     */
    private final List<Reader> registeredCardReaders;
    private final List<String> connectedDevices;
    private final CardReaderConv cardReader;
    private final ReaderInfoConv readerInfo;

    public GetCardReaderForTransactionResult(ResultType resultType, String message) {
        // Both lists become empty, and the reader and its information stay null.
        this(resultType, message, null, null, null, null);
    }

    public GetCardReaderForTransactionResult(ResultType resultType, String message, List<Reader> registeredCardReaders,
                                             List<String> connectedDevices, CardReaderConv cardReader) {
        // The reader information is left null.
        this(resultType, message, registeredCardReaders, connectedDevices, cardReader, null);
    }

    /**
     * Null lists are kept as empty ones.
     */
    public GetCardReaderForTransactionResult(ResultType resultType, String message, List<Reader> registeredCardReaders,
                                             List<String> connectedDevices, CardReaderConv cardReader,
                                             ReaderInfoConv readerInfo) {
        super(resultType, message);
        // A null list becomes a fresh empty one, so callers can iterate without a null check. A
        // list that is given is stored as is, so later changes to it show through the getter.
        this.registeredCardReaders = registeredCardReaders != null ? registeredCardReaders : new ArrayList<Reader>();
        this.connectedDevices = connectedDevices != null ? connectedDevices : new ArrayList<String>();
        this.cardReader = cardReader;
        this.readerInfo = readerInfo;
    }

    public List<Reader> getRegisteredCardReaders() {
        return registeredCardReaders;
    }

    public List<String> getConnectedDevices() {
        return connectedDevices;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }

    public ReaderInfoConv getReaderInfo() {
        return readerInfo;
    }
}
