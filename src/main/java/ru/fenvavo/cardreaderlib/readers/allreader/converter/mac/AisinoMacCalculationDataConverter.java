package ru.fenvavo.cardreaderlib.readers.allreader.converter.mac;

// SKELETON
public class AisinoMacCalculationDataConverter {
}
