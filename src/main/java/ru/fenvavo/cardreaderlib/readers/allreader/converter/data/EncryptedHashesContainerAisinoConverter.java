package ru.fenvavo.cardreaderlib.readers.allreader.converter.data;

// SKELETON
public class EncryptedHashesContainerAisinoConverter {
}
