package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service;

// SKELETON
public class AidSelectionServiceRoam {
}
