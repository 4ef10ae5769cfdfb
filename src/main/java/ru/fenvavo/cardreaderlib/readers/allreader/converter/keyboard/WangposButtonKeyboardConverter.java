package ru.fenvavo.cardreaderlib.readers.allreader.converter.keyboard;

// SKELETON
public class WangposButtonKeyboardConverter {
}
