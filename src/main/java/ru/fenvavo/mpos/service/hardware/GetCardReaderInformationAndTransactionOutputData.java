/*
 * Carries the outcome of connecting a reader and reading its information from the hardware module
 * to GetCardReaderForInformationAndTransactionInternalHandler. It joins what the two narrower
 * output types hold: the device list, the connected reader and the reader's information. Every
 * value is stored as given with no defaults, so any of them may be null.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

/**
 * Outcome of connecting a reader and reading its information: the devices found, the connected
 * reader and what it reported.
 */
public class GetCardReaderInformationAndTransactionOutputData {

    private final ResultType resultType;
    private final String description;
    /**
     * Kept by reference, not copied.
     */
    private final List<String> deviceList;
    private final CardReaderConv cardReader;
    private final ReaderInfoConv cardReaderInformation;

    public GetCardReaderInformationAndTransactionOutputData(ResultType resultType, String description, List<String> deviceList,
                                                            CardReaderConv cardReader, ReaderInfoConv cardReaderInformation) {
        this.resultType = resultType;
        this.description = description;
        this.deviceList = deviceList;
        this.cardReader = cardReader;
        this.cardReaderInformation = cardReaderInformation;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public CardReaderConv getCardReader() {
        return cardReader;
    }

    public ReaderInfoConv getCardReaderInformation() {
        return cardReaderInformation;
    }
}
