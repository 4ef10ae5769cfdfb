/*
 * Carries the outcome of reading a reader's information from the hardware module to
 * GetCardReaderInformationInternalHandler. Unlike the transaction variants, it holds no reader
 * connection, only what was read. Values are stored as given with no defaults, so the list and the
 * information may be null.
 */
package ru.fenvavo.mpos.service.hardware;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

/**
 * Outcome of reading a reader's information: the devices found (when one must be chosen) or the
 * information read.
 */
public class GetCardReaderInformationOutputData {

    private final ResultType resultType;
    private final String description;
    /**
     * Kept by reference, not copied.
     */
    private final List<String> deviceList;
    private final ReaderInfoConv cardReaderInformation;

    public GetCardReaderInformationOutputData(ResultType resultType, String description, List<String> deviceList,
                                              ReaderInfoConv cardReaderInformation) {
        this.resultType = resultType;
        this.description = description;
        this.deviceList = deviceList;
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

    public ReaderInfoConv getCardReaderInformation() {
        return cardReaderInformation;
    }
}
