package ru.fenvavo.cardreaderlib.parser.readerinfo;

/**
 * Reader information of the Roam 350; its answers have the same form as the other Roam readers'.
 */
public class ReaderInfoRoam350Base extends ReaderInfoRoamBase {
}
