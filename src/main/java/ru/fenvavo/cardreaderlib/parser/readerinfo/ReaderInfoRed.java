package ru.fenvavo.cardreaderlib.parser.readerinfo;

import java.util.Map;

/**
 * Reader information of the Red reader, read from the device information table it returns.
 */
public class ReaderInfoRed extends ReaderInfo {

    static final String FIRMWARE_VERSION = "firmwareVersion";
    static final String SERIAL_NUMBER = "serialNumber";
    static final String EMV_KSN = "emvKsn";
    static final String TRACK_KSN = "trackKsn";

    @Override
    public String createReaderVersion(Object dto) {
        return readerVersion = value(dto, FIRMWARE_VERSION);
    }

    @Override
    public String createSerialNumber(Object dto) {
        return serialNumber = value(dto, SERIAL_NUMBER);
    }

    /**
     * The EMV KSN, or the track KSN when the table has no EMV one.
     */
    @Override
    public String createKsn(Object dto) {
        String emvKsn = value(dto, EMV_KSN);
        return ksn = emvKsn != null && !emvKsn.isEmpty() ? emvKsn : value(dto, TRACK_KSN);
    }

    private static String value(Object dto, String key) {
        if (!(dto instanceof Map)) {
            return null;
        }
        Object value = ((Map<?, ?>) dto).get(key);
        return value == null ? null : value.toString();
    }
}
