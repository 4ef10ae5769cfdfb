package ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey;

// SKELETON
public class ConverterPublicKeyWangPos {
}
