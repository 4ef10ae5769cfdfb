package ru.fenvavo.cardreaderlib.enums.reader;

// SKELETON
public enum ErrorEnumWangPos {
}
