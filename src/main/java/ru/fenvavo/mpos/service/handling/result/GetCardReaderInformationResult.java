/*
 * Reports card reader details as a list of device strings plus a ReaderInfoConv record, and three
 * getters read the serial number, key serial number and reader version straight from that record.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class GetCardReaderInformationResult extends BaseResult {

    private final List<String> deviceList;
    private final ReaderInfoConv cardReaderInformation;

    public GetCardReaderInformationResult(ResultType resultType, String message, List<String> deviceList,
                                          ReaderInfoConv cardReaderInformation) {
        super(resultType, message);
        this.deviceList = deviceList;
        this.cardReaderInformation = cardReaderInformation;
    }

    public List<String> getDeviceList() {
        return deviceList;
    }

    public ReaderInfoConv getCardReaderInformation() {
        return cardReaderInformation;
    }

    /**
     * Delegates without a null check, so a result built with a null cardReaderInformation throws
     * NullPointerException here and in the two getters below.
     */
    public String getSerialNumber() {
        return cardReaderInformation.getSerialNumber();
    }

    public String getKeySerialNumber() {
        return cardReaderInformation.getKsn();
    }

    public String getFirmwareInformation() {
        return cardReaderInformation.getReaderVersion();
    }
}
