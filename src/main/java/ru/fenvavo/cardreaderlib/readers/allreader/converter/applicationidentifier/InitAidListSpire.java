package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

// SKELETON
public class InitAidListSpire {
}
