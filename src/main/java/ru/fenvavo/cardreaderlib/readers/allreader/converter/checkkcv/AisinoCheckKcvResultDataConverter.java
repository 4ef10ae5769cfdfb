package ru.fenvavo.cardreaderlib.readers.allreader.converter.checkkcv;

// SKELETON
public class AisinoCheckKcvResultDataConverter {
}
