package ru.fenvavo.cardreaderlib.readers.roam.df6f;

/**
 * How a contactless card answered: with EMV data (TLV) or with magnetic-stripe-like track data.
 */
public enum TypeCardAccess {
    TLV,
    TRACK_DATA,
    UNKNOWN
}
