package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Reader information of the Aisino reader, which reports version, serial number and KSN as text.
 */
public class ReaderInfoAisino extends ReaderInfoStrings {
}
