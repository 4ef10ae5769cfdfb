package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Reader information of the SoftPay reader, which reports version, serial number and KSN as text.
 */
public class ReaderInfoSoftPay extends ReaderInfoStrings {
}
