package ru.fenvavo.cardreaderlib.readers.allreader;

// SKELETON
public class Configuration {
}
