/*
 * Fills the version and serial number from a DeviceInformationResponseData. Any other object, null
 * included, stores and returns null. The KSN keeps the handling inherited from ReaderInfo.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import ru.fenvavo.util.spirelib.data.etc.DeviceInformationResponseData;

/**
 * Reader information of the Spire reader, from its device information answer.
 */
public class ReaderInfoSpire extends ReaderInfo {

    @Override
    public String createReaderVersion(Object dto) {
        return readerVersion = dto instanceof DeviceInformationResponseData
                ? ((DeviceInformationResponseData) dto).getVersionNumber() : null;
    }

    @Override
    public String createSerialNumber(Object dto) {
        return serialNumber = dto instanceof DeviceInformationResponseData
                ? ((DeviceInformationResponseData) dto).getSerialNumber() : null;
    }
}
