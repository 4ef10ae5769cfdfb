package ru.fenvavo.cardreaderlib.readers.allreader.common;

// SKELETON
public class StringFormater {
}
