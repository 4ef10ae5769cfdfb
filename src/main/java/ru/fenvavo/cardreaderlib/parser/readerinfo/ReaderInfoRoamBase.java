package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Reader information of the Roam readers: each value is the return value of its own reader
 * command, as text without surrounding blanks.
 */
public class ReaderInfoRoamBase extends ReaderInfoStrings {

    static String trimmed(Object dto) {
        String text = asText(dto);
        return text == null ? null : text.trim();
    }

    @Override
    public String createReaderVersion(Object dto) {
        return readerVersion = trimmed(dto);
    }

    @Override
    public String createSerialNumber(Object dto) {
        return serialNumber = trimmed(dto);
    }

    @Override
    public String createKsn(Object dto) {
        return ksn = trimmed(dto);
    }
}
