/*
 * Carries the outcome of a reader connection from the hardware module to its internal handler. All
 * four values are kept exactly as given, with no defaults, so the device list and the reader may
 * each be null and readers must check them.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Outcome of connecting a reader for an operation: the devices found (when one must be chosen) or
 * the connected reader.
 */
public class GetCardReaderForTransactionOutputData {

    private final ResultType resultType;
    private final String description;
    /**
     * Not copied, so later changes the caller makes to the list show through getDeviceList.
     */
    private final List<String> deviceList;
    private final CardReaderConv cardReader;

    public GetCardReaderForTransactionOutputData(ResultType resultType, String description, List<String> deviceList,
                                                 CardReaderConv cardReader) {
        this.resultType = resultType;
        this.description = description;
        this.deviceList = deviceList;
        this.cardReader = cardReader;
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
}
