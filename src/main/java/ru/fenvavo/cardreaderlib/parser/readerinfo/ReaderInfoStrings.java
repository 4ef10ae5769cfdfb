/*
 * Each create method stores the value's toString in the matching field and returns it, so a null
 * input stores and returns null. The class is package-private, so only reader info classes in this
 * package extend it.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Reader information whose reader hands over each value as text.
 */
abstract class ReaderInfoStrings extends ReaderInfo {

    static String asText(Object dto) {
        return dto == null ? null : dto.toString();
    }

    @Override
    public String createReaderVersion(Object dto) {
        return readerVersion = asText(dto);
    }

    @Override
    public String createSerialNumber(Object dto) {
        return serialNumber = asText(dto);
    }

    @Override
    public String createKsn(Object dto) {
        return ksn = asText(dto);
    }
}
