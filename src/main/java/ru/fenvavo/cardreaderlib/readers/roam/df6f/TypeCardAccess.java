package ru.fenvavo.cardreaderlib.readers.roam.df6f;

// SKELETON
public enum TypeCardAccess {
}
